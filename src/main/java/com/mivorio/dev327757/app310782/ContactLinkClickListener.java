/*
 * Click listener that hands its fixed link and the Contact12583 instance to IntentHelper.openLink;
 * the clicked view is ignored.
 */
package com.mivorio.dev327757.app310782;

import android.view.View;

final class ContactLinkClickListener implements View.OnClickListener {
    final String link;
    final Contact12583 contact;

    ContactLinkClickListener(Contact12583 contact, String link) {
        this.contact = contact;
        this.link = link;
    }

    @Override
    public final void onClick(View view) {
        IntentHelper.openLink(this.contact, this.link);
    }
}
