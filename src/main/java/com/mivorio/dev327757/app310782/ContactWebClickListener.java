/*
 * Web-link click listener that passes its fixed link and the Contact12583 instance unchanged to
 * IntentHelper.openLink on every click.
 */
package com.mivorio.dev327757.app310782;

import android.view.View;

final class ContactWebClickListener implements View.OnClickListener {
    final String link;
    final Contact12583 contact;

    ContactWebClickListener(Contact12583 contact, String link) {
        this.contact = contact;
        this.link = link;
    }

    @Override
    public final void onClick(View view) {
        IntentHelper.openLink(this.contact, this.link);
    }
}
