/*
 * Robolectric tests that start the contact and about screens, click their views and check the
 * intents those clicks start. The click helper pops each started intent from the activity's
 * shadow, so the checks read one intent per click, in order. The mail extras and share checks also
 * call IntentHelper and read the intent wrapped inside a chooser, and the map check makes an
 * unresolvable intent fail so the screen's toast can be read.
 */
package com.mivorio.dev327757.app310782;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactAboutTest {

    /**
     * Performs the click and then removes and returns the next intent the activity started, or
     * null when the click started none, so each call sees only the intent of its own click.
     */
    private static Intent click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachContactViewOpensItsLink() {
        Contact12583 contact = Robolectric.buildActivity(Contact12583.class).setup().get();
        // views and links are parallel arrays: the view at index i must open the URI parsed from
        // the string resource at the same index, so both must keep the same order when one
        // changes.
        int[] views = {R.id.contact_phone, R.id.contact_mail, R.id.contact_sms, R.id.contact_web, R.id.contact_map};
        int[] links = {R.string.contact_phone_link, R.string.contact_mail_link, R.string.contact_sms_link,
                R.string.contact_web_link, R.string.contact_map_link};
        for (int i = 0; i < views.length; i++) {
            Intent intent = click(contact, views[i]);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(contact.getString(links[i])), intent.getData());
        }
        Intent extras = click(contact, R.id.contact_mail_extras);
        assertEquals(Uri.parse(contact.getString(R.string.contact_mail_extras_link)), extras.getData());
        // The extras view opens its own link without a subject; subject and text are checked by
        // calling openLinkWithExtras directly just below.
        assertFalse(extras.hasExtra(Intent.EXTRA_SUBJECT));
        IntentHelper.openLinkWithExtras(contact, "mailto:a@mivorio.example", "Subject", "Text");
        extras = shadowOf(contact).getNextStartedActivity();
        assertEquals("Subject", extras.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Text", extras.getStringExtra(Intent.EXTRA_TEXT));

        // The share view wraps the share intent in an ACTION_CHOOSER intent, so the text is read
        // from the inner intent kept under EXTRA_INTENT.
        Intent chooser = click(contact, R.id.contact_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Have a look at Mivorio: http://www.mivorio.example/", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareWithAnAddressSendsStraightToIt() {
        Contact12583 contact = Robolectric.buildActivity(Contact12583.class).setup().get();
        new HtmlShareClickListener(contact, "Hello", "<b>Hi</b>", "friend@mivorio.example").onClick(null);
        Intent intent = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:friend@mivorio.example", intent.getData().toString());
        assertEquals("Hello", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void mapWithoutAnAppShowsTheToast() {
        Contact12583 contact = Robolectric.buildActivity(Contact12583.class).setup().get();
        // With checkActivities on, Robolectric starts no intent that no activity resolves, so the
        // map click leaves nothing to pop and the screen shows its toast instead.
        shadowOf(contact.getApplication()).checkActivities(true);
        assertNull(click(contact, R.id.contact_map));
        assertEquals("No application could be found to open the url.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutLinksOpenTheirPages() {
        About30849 about = Robolectric.buildActivity(About30849.class).setup().get();
        assertEquals(Uri.parse(about.getString(R.string.about_link_url)), click(about, R.id.about_link).getData());
        assertEquals(Uri.parse(about.getString(R.string.about_site_url)), click(about, R.id.about_site).getData());
    }
}
