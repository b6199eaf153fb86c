/*
 * Static helpers that give every screen the same action bar look and the same shared menu. A style
 * index read from resources picks a solid background colour from a colour array. An activity
 * inflates the common menu into its own and passes each selected item here first, going on to its
 * own handling only when false comes back. The class keeps no state, so its calls may come in any
 * order.
 */
package com.mivorio.dev327757.app310782;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * The action bar style and the menu items that every screen shares.
 */
public final class MenuHelper {

    /**
     * The style is an index into R.array.action_bar_colors.
     */
    public static int getThemeStyle(Context context) {
        // The integer resource is read on every call and nothing is cached here.
        return context.getResources().getInteger(R.integer.theme_style);
    }

    /**
     * The title is always shown. The home-as-up arrow and the home button's clickability follow
     * the same flag, so a screen that shows the arrow also receives android.R.id.home in its item
     * handling, as RSSClassicListActivity expects.
     */
    public static void setupActionBar(ActionBar bar, boolean showHomeAsUp) {
        bar.setDisplayShowTitleEnabled(true);
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        bar.setHomeButtonEnabled(showHomeAsUp);
    }

    /**
     * A style outside the colour array leaves the bar as the theme draws it.
     */
    public static void applyActionBarStyle(ActionBar bar, int themeStyle) {
        // The colours resolve through the bar's themed context. Example: style 2 with a
        // four-colour array sets colors[2]; style -1 or style 4 changes nothing.
        final int[] colors = bar.getThemedContext().getResources().getIntArray(R.array.action_bar_colors);
        if (themeStyle >= 0 && themeStyle < colors.length) {
            bar.setBackgroundDrawable(new ColorDrawable(colors[themeStyle]));
        }
    }

    /**
     * For callers whose activity may have no action bar; with a null bar nothing happens.
     */
    public static void refreshActionBarStyle(ActionBar bar, int themeStyle) {
        if (bar != null) {
            applyActionBarStyle(bar, themeStyle);
        }
    }

    public static void inflateCommonItems(MenuInflater inflater, Menu menu) {
        // Adds the common items alongside any items the caller has already put in the menu;
        // handleCommonItem recognises the ids this menu defines.
        inflater.inflate(R.menu.common_menu, menu);
    }

    /**
     * Opens the screen of a common item; false for any other item.
     */
    public static boolean handleCommonItem(Activity activity, MenuItem item) {
        // Each matched branch returns true so the caller stops its own handling. The menu_youtube
        // item goes through Youtube80543's runIntent rather than an intent for a screen class.
        switch (item.getItemId()) {
            case R.id.menu_rss:
                activity.startActivity(new Intent(activity, RSSClassicListActivity.class));
                return true;
            case R.id.menu_youtube:
                new Youtube80543().runIntent(activity);
                return true;
            case R.id.menu_contact:
                activity.startActivity(new Intent(activity, Contact12583.class));
                return true;
            case R.id.menu_about:
                activity.startActivity(new Intent(activity, About30849.class));
                return true;
            case R.id.menu_settings:
                activity.startActivity(new Intent(activity, Settings.class));
                return true;
            default:
                return false;
        }
    }
}
