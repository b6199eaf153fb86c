/*
 * Starts the launcher web screen under Robolectric through its full lifecycle and prints what it
 * shows: the action bar title, the URL the WebView loaded, the visible views under contentLayout,
 * each menu item and the first-start notice.
 */
package com.mivorio.dev327757.app310782;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/**
 * The README's start command: starts the app's launcher screen in Robolectric, its host, through
 * its real lifecycle and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowWebsite {

    @Test
    public void show() {
        Website181424 activity = Robolectric.buildActivity(Website181424.class).setup().get();
        RoboMenu menu = new RoboMenu(activity);
        // The menu is filled by calling onCreateOptionsMenu on a RoboMenu so that its items can be
        // listed.
        activity.onCreateOptionsMenu((android.view.Menu) menu);

        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        System.out.println("Web page: " + shadowOf(activity.webView).getLastLoadedUrl());
        printVisible("Banner: ", activity.findViewById(R.id.contentLayout));
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        }
        if (shadowOf(activity).getLastShownDialogId() == 0) {
            System.out.println("Dialog: " + activity.getString(R.string.first_start_notice));
        }
    }

    /**
     * Walks the tree depth first, indenting two spaces per level; a hidden view is skipped
     * together with all its children, and TextViews also print their text in quotes.
     */
    private static void printVisible(String prefix, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            System.out.println(prefix + view.getClass().getSimpleName()
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                printVisible(prefix + "  ", ((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
