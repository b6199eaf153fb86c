/*
 * On click, takes fallbackText as the plain text, or htmlText stripped of markup by Html.fromHtml
 * when fallbackText is empty. With a non-empty address, the plain text goes to that address
 * through IntentHelper.sendToAddress. Otherwise the stripped HTML is shared alongside the plain
 * text through IntentHelper.shareText.
 */
package com.mivorio.dev327757.app310782;

import android.text.Html;
import android.view.View;

final class HtmlShareClickListener implements View.OnClickListener {
    final String address;
    final String htmlText;
    final String fallbackText;
    final Contact12583 contact;

    HtmlShareClickListener(Contact12583 contact, String fallbackText, String htmlText, String address) {
        this.contact = contact;
        this.fallbackText = fallbackText;
        this.htmlText = htmlText;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        String plainText = "";
        // fallbackText and address must be non-null, since equals is called on them.
        if(this.fallbackText.equals("")) {
            plainText = Html.fromHtml(htmlText).toString();
        } else {
            plainText = this.fallbackText;
        }
        if(!address.equals("")) {
            IntentHelper.sendToAddress(contact, this.address, plainText);
        } else {
            IntentHelper.shareText(contact, Html.fromHtml(htmlText).toString(), plainText);
        }
    }
}
