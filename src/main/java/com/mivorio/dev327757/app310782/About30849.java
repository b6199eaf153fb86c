/*
 * The about screen: it inflates the about layout and gives its two link views click listeners,
 * each built with this activity and a URL from the strings. openUrl and openLink open links
 * through IntentHelper and differ only in what happens when no app can take the link.
 */
package com.mivorio.dev327757.app310782;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The about screen: the about text and its links.
 */
public class About30849 extends SherlockActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        findViewById(R.id.about_link).setOnClickListener(new AboutLinkClickListener(this, getString(R.string.about_link_url)));
        findViewById(R.id.about_site).setOnClickListener(new AboutLinkListener(this, getString(R.string.about_site_url)));
    }

    /**
     * Shows a toast when no app can open the URL.
     */
    public void openUrl(String url) {
        try {
            // IntentHelper.openUrl calls startActivity directly and lets ActivityNotFoundException
            // through, so the toast has to be shown here.
            IntentHelper.openUrl(this, url);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.no_app_found, Toast.LENGTH_SHORT).show();
        }
    }

    public void openLink(String link) {
        // IntentHelper.openLink catches the same exception and only logs it, so here a link no app
        // can open fails silently.
        IntentHelper.openLink(this, link);
    }
}
