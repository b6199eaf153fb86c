/*
 * The contact screen: each view in the contact layout gets a click listener built with this
 * activity and one or more strings.
 */
package com.mivorio.dev327757.app310782;

import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The contact screen: one view per way to reach us, each opening its link from the strings.
 */
public class Contact12583 extends SherlockActivity {

    private void bind(int viewId, View.OnClickListener listener) {
        // The id must exist in the contact layout. Otherwise findViewById returns null and this
        // call throws.
        findViewById(viewId).setOnClickListener(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact);

        // Each listener gets this activity and its link string, so changing a contact target only
        // needs a resource change.
        bind(R.id.contact_phone, new ContactLinkClickListener(this, getString(R.string.contact_phone_link)));
        bind(R.id.contact_mail, new ContactMailClickListener(this, getString(R.string.contact_mail_link)));
        bind(R.id.contact_sms, new ContactSmsClickListener(this, getString(R.string.contact_sms_link)));
        bind(R.id.contact_web, new ContactWebClickListener(this, getString(R.string.contact_web_link)));
        bind(R.id.contact_mail_extras, new ContactLinkWithExtrasListener(this, getString(R.string.contact_mail_extras_link)));
        bind(R.id.contact_map, new UrlOpenClickListener(this, getString(R.string.contact_map_link)));
        // The share listener takes three strings, in order: the text, the HTML and the address.
        bind(R.id.contact_share, new HtmlShareClickListener(this, getString(R.string.contact_share_text),
                getString(R.string.contact_share_html), getString(R.string.contact_share_address)));
    }
}
