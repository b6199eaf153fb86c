/*
 * Tests the launcher web screen: what it loads at start, from an intent extra or from saved state,
 * its menu and first-start notice, the refresh item's progress view, back navigation, which links
 * and downloads leave the WebView, and where each menu item leads. start builds a fully set up
 * activity, and menuOf fills a RoboMenu by calling onCreateOptionsMenu directly, so menu checks
 * see the state at the moment the menu is built.
 */
package com.mivorio.dev327757.app310782;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {

    private static Website181424 start() {
        return Robolectric.buildActivity(Website181424.class).setup().get();
    }

    private static RoboMenu menuOf(Website181424 activity) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu((android.view.Menu) menu);
        return menu;
    }

    @Test
    public void startLoadsTheWebsiteWithBannerMenuAndFirstStartNotice() {
        Website181424 activity = start();
        assertEquals(activity.getString(R.string.Website181424_webview_content), shadowOf(activity.webView).getLastLoadedUrl());
        // At start contentLayout holds one child, the banner.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.contentLayout)).getChildCount());
        RoboMenu menu = menuOf(activity);
        assertEquals(6, menu.size());
        assertNotNull(menu.findItem(R.id.refresh));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals(activity.getString(R.string.first_start_notice), shadowOf(notice).getMessage());

        // After the notice is dismissed, a second start shows no new one, so the latest dialog is
        // still the dismissed notice.
        notice.dismiss();
        start();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void navigationPageAndSavedStateChooseWhatLoads() {
        Intent intent = new Intent().putExtra("com.mivorio.dev327757.app310782.NAVIGATION_PAGE", "/page2.html");
        Website181424 activity = Robolectric.buildActivity(Website181424.class, intent).setup().get();
        assertEquals("file:///android_asset/Website181424/page2.html", shadowOf(activity.webView).getLastLoadedUrl());

        ActivityController<Website181424> controller = Robolectric.buildActivity(Website181424.class).setup();
        Bundle state = new Bundle();
        // Saved state holds the view hierarchy, which includes the WebView, so the restored
        // activity loads no URL itself.
        controller.saveInstanceState(state);
        assertNotNull(state.getBundle("android:viewHierarchyState"));
        Website181424 restored = Robolectric.buildActivity(Website181424.class).setup(state).get();
        assertNull(shadowOf(restored.webView).getLastLoadedUrl());
    }

    @Test
    public void refreshItemShowsProgressWhileAPageLoadsAndReloads() {
        Website181424 activity = start();
        ShadowWebView web = shadowOf(activity.webView);
        // Progress of 10 is reported before the menu is built, and the refresh item then carries
        // an action view; at 100 the action view is removed again.
        web.getWebChromeClient().onProgressChanged(activity.webView, 10);
        RoboMenu menu = menuOf(activity);
        assertNotNull(menu.findItem(R.id.refresh).getActionView());
        web.getWebChromeClient().onProgressChanged(activity.webView, 100);
        assertNull(menu.findItem(R.id.refresh).getActionView());

        shadowOf(activity).clickMenuItem(R.id.refresh);
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void backWalksTheHistoryBeforeLeaving() {
        Website181424 activity = start();
        // With two history entries, the first back key makes the WebView go back once and the
        // activity stays open; after a second back key and onBackPressed it is finishing.
        shadowOf(activity.webView).pushEntryToHistory("http://www.mivorio.example/a");
        shadowOf(activity.webView).pushEntryToHistory("http://www.mivorio.example/b");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherLinksAndDownloadsLeaveTheWebView() {
        Website181424 activity = start();
        WebView web = activity.webView;
        // A link on the site's own domain returns false, so it stays in the WebView and starts no
        // intent.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.mivorio.example/next"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Each of these schemes returns true and starts an intent whose data is the link itself.
        for (String link : new String[] {"tel:+15550100", "mailto:a@mivorio.example", "market://details?id=x"}) {
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
            assertEquals(Uri.parse(link), shadowOf(activity).getNextStartedActivity().getData());
        }
        // A download starts a browsable VIEW intent instead of being fetched by the WebView.
        shadowOf(web).getDownloadListener().onDownloadStart("http://www.mivorio.example/f.pdf", "", "", "application/pdf", 10);
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void commonMenuOpensEachScreen() {
        Website181424 activity = start();
        // screens and items are parallel arrays: the menu item at index i must start the activity
        // at the same index.
        Class<?>[] screens = {RSSClassicListActivity.class, Contact12583.class, About30849.class, Settings.class};
        int[] items = {R.id.menu_rss, R.id.menu_contact, R.id.menu_about, R.id.menu_settings};
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        shadowOf(activity).clickMenuItem(R.id.menu_youtube);
        Intent youtube = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(activity.getString(R.string.Youtube80543_url)), youtube.getData());
    }
}
