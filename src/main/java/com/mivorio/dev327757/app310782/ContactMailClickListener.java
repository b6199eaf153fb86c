/*
 * Mail-link click listener; its body is the same as the other contact listeners, passing its link
 * and Contact12583 instance to IntentHelper.openLink.
 */
package com.mivorio.dev327757.app310782;

import android.view.View;

final class ContactMailClickListener implements View.OnClickListener {
    final String link;
    final Contact12583 contact;

    ContactMailClickListener(Contact12583 contact, String link) {
        this.contact = contact;
        this.link = link;
    }

    @Override
    public final void onClick(View view) {
        IntentHelper.openLink(this.contact, this.link);
    }
}
