/*
 * Base for ad sources where subclasses supply a layout id, a canShow gate and a hook that runs
 * after inflation, and showIn runs the flow. showIn inflates through createView, adds the view to
 * the given container, and on small screens schedules a slide-out after 20 seconds: toward the
 * bottom for DOWN, toward the top for UP. The selected flag and adListener are only held here;
 * nothing in this class reads them.
 */
package com.mivorio.dev327757.app310782;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AdProvider {

    boolean selected = false;
    AdCallback adListener;

    /**
     * Returns null when canShow is false or no inflater is given. The layout is inflated with no
     * parent, so the caller must attach it, and onViewCreated's boolean result is ignored.
     */
    public View createView(LayoutInflater layoutInflater) {
        View view = null;

        int layoutId = getLayoutId();

        if (canShow() && layoutInflater != null) {
            view = layoutInflater.inflate(layoutId, null);
            if (view != null) {
                onViewCreated(view);
            }
        }

        return view;
    }


    protected void onAttached(Activity activity) {

    }

    protected abstract boolean onViewCreated(View view);

    protected abstract int getLayoutId();

    protected abstract boolean canShow();

    /**
     * Returns true only when a view was created and added. A null activity, container or view
     * leaves the container untouched and returns false. adPosition must not be null, since a
     * switch on a null enum throws NullPointerException.
     */
    public boolean showIn(Activity activity, ViewGroup adContainer, AdPosition adPosition) {
        boolean success = false;
        if (activity != null && adContainer != null) {                
            View adView = createView(activity.getLayoutInflater());
            if (adView != null) {
                adContainer.addView(adView);
                
                switch (adPosition) {
                    
                    case DOWN:
                    	if (ScreenSize.isSmallScreen(activity)) {
	                    	Handler h = new Handler();
	                    	// Y moves from 0 to 1.0 of the view's own height, so over 500 ms the
	                    	// ad slides down by its full height.
	                    	Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
	                    	a.setDuration(500);
	                    	a.setInterpolator(new AccelerateInterpolator(1.0f));
	                    	a.setAnimationListener(new AnimationEndListener(adView));
	                		// Posted on a Handler bound to the calling thread's Looper;
	                		// AnimationStarter holds the view weakly and skips it if it is GONE
	                		// when the 20000 ms delay ends.
	                		h.postDelayed(new AnimationStarter(adView, a), 20000);
                    	}
                    	break;
                    
                    case UP:                    	
                    	if (ScreenSize.isSmallScreen(activity)) {
                    		Handler h = new Handler();
                        	// Same as DOWN but ending at -1.0 of its height, so the ad slides up
                        	// instead.
                        	Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
                        	a.setDuration(500);
                        	a.setInterpolator(new AccelerateInterpolator(1.0f));
                        	a.setAnimationListener(new AnimationEndListener(adView));
                    		h.postDelayed(new AnimationStarter(adView, a), 20000);
                    	}
                    	break;
                }
                success = true;
            }
        }

        return success;
    }
}
