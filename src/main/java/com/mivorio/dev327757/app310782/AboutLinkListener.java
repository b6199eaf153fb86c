/*
 * Click listener that passes every click to the About activity's openLink, always with the URL
 * given at construction.
 */
package com.mivorio.dev327757.app310782;

import android.view.View;

final class AboutLinkListener implements View.OnClickListener {

    final About30849 aboutActivity;
    final String url;

    AboutLinkListener(About30849 about, String url) {
        this.aboutActivity = about;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        aboutActivity.openLink(this.url);
    }
}
