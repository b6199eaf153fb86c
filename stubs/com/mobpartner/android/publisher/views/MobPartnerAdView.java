// Stand-in for the MobPartner SDK (not served by any registry): the base view of its ads.
package com.mobpartner.android.publisher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MobPartnerAdView extends FrameLayout {
    public MobPartnerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
