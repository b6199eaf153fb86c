/*
 * Makes a view GONE when its animation ends, so the view gives up its layout space as well.
 */
package com.mivorio.dev327757.app310782;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the banner once its slide-away animation has ended.
 */
final class AnimationEndListener implements Animation.AnimationListener {
    private final View view;

    AnimationEndListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the space the banner took is freed.
        view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
