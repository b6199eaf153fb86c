package com.mivorio.dev327757.app310782;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Starts a delayed animation without keeping the view alive while the post is pending, and skips
 * views that are GONE.
 */
final class AnimationStarter implements Runnable {
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public AnimationStarter(View view, Animation animation) {
        this.viewRef = new WeakReference<>(view);
        this.animation = animation;
    }

    @Override
    public final void run() {
        View view = this.viewRef.get();
        if(view != null && animation != null) {
            if(view.getVisibility() != View.GONE) {
                view.startAnimation(animation);
            }
        }
    }
}
