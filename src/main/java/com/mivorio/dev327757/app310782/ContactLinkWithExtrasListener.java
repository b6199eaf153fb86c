/*
 * Click listener that calls IntentHelper.openLinkWithExtras with the Contact12583 instance, its
 * fixed link and two empty strings as the extra arguments.
 */
package com.mivorio.dev327757.app310782;

import android.view.View;

final class ContactLinkWithExtrasListener implements View.OnClickListener {
    final String link;
    final Contact12583 contact;

    ContactLinkWithExtrasListener(Contact12583 contact, String link) {
        this.contact = contact;
        this.link = link;
    }

    @Override
    public final void onClick(View view) {
        IntentHelper.openLinkWithExtras(this.contact, this.link, "", "");
    }
}
