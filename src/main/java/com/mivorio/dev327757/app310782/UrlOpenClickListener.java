package com.mivorio.dev327757.app310782;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

/**
 * When no installed app can handle the URL, shows a short toast instead of letting
 * ActivityNotFoundException escape the click.
 */
final class UrlOpenClickListener implements View.OnClickListener {
    final String link;
    final Contact12583 contact;

    UrlOpenClickListener(Contact12583 contact, String link) {
        this.contact = contact;
        this.link = link;
    }

    @Override
    public final void onClick(View view) {
        try {
            IntentHelper.openUrl(this.contact, this.link);
        } catch(ActivityNotFoundException e) {
            Toast.makeText(this.contact, "No application could be found to open the url.", Toast.LENGTH_SHORT).show();
        }
    }
}
