/*
 * Click listener that passes its fixed URL to About30849.openUrl on every click, whichever view
 * was tapped.
 */
package com.mivorio.dev327757.app310782;

import android.view.View;

final class AboutLinkClickListener implements View.OnClickListener {
    final String url;
    final About30849 about;

    AboutLinkClickListener(About30849 about, String url) {
        this.about = about;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        this.about.openUrl(this.url);
    }
}
