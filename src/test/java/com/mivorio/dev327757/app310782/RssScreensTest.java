/*
 * UI tests for the feed list screen and the pager that shows one entry per page. Each test serves
 * a three-item feed registered as the only channel. openList builds the list activity and drains
 * the looper so the load started on creation has filled the adapter, then returns the ListView
 * inside the pull-to-refresh wrapper. The tests then drive rows, touches, item clicks and pager
 * moves and check what the views show.
 */
package com.mivorio.dev327757.app310782;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class RssScreensTest {
    private FeedServer server;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = new FeedServer(3);
        server.addChannel(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ListView openList() {
        RSSClassicListActivity activity = Robolectric.buildActivity(RSSClassicListActivity.class).setup().get();
        // The list activity loads entries when it is created; idling lets that load finish before
        // the adapter is read.
        shadowOf(getMainLooper()).idle();
        // getRefreshableView returns the inner ListView; the pull test gets the wrapper back
        // through getParent.
        return ((PullToRefreshListView) activity.findViewById(R.id.rss_list)).getRefreshableView();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEntriesNewestFirstWithThumbnails() {
        ListView list = openList();
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // Idling after getView lets the row's thumbnail load deliver its bitmap before the
        // ImageView is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals("Item 1", text(row, R.id.entry_title));
        assertEquals("Summary 1", text(row, R.id.entry_description));
        // Item 1 is 61 minutes old, so its date reads "1 hour ago".
        assertEquals("1 hour ago", text(row, R.id.entry_date));
        assertTrue(((ImageView) row.findViewById(R.id.thumbnail)).getDrawable() instanceof BitmapDrawable);
        assertEquals("Item 3", text(list.getAdapter().getView(2, null, list), R.id.entry_title));
    }

    @Test
    public void pullingPastTheHeaderRefreshesTheFeed() {
        ListView list = openList();
        PullToRefreshListView pullView = (PullToRefreshListView) list.getParent();
        // Raised before the pull, so the refresh that the pull triggers fetches a fourth item.
        server.items = 4;
        long t = SystemClock.uptimeMillis();
        // Down at y 10, moves to 40 and then 300, and up at 300: the list is dragged 290 pixels
        // down from the top, which must pass the header far enough for the release to start a
        // refresh.
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 40, 0));
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 300, 0));
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 300, 0));
        shadowOf(getMainLooper()).idle();
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void tapOpensThePagerAtTheEntry() {
        ListView list = openList();
        // Clicking row 1 opens the pager activity; its intent is read from the application because
        // the list activity isn't kept by openList.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getAdapter().getItemId(1));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The captured intent carries the clicked entry, so the pager first shows Item 2.
        RSSClassicContentActivity pagerActivity = Robolectric.buildActivity(RSSClassicContentActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) pagerActivity.findViewById(R.id.rss_pager);
        assertEquals("Item 2", text(shownPage(pagerActivity).getView(), R.id.rss_content_title));
        // Page 2 is the third entry; idling lets the pager create and show that fragment.
        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        Fragment third = shownPage(pagerActivity);
        assertEquals("Item 3", text(third.getView(), R.id.rss_content_title));
        WebView web = (WebView) third.getView().findViewById(R.id.rss_content_web);
        // The entry's HTML content is loaded as data with a base URL, not from a link.
        assertEquals("<p>Content <a href=\"tel:+15550100\">3</a></p>", shadowOf(web).getLastLoadDataWithBaseURL().data);

        // A tel link in the content is handed to the dialer instead of loading in the WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:+15550100");
        assertEquals(Intent.ACTION_DIAL, shadowOf(pagerActivity).getNextStartedActivity().getAction());
    }

    /**
     * The pager keeps fragments for neighbouring pages too, so the visible one is the fragment
     * whose user-visible hint is set; null slots in the fragment list are skipped.
     */
    private static Fragment shownPage(RSSClassicContentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.getUserVisibleHint()) {
                return fragment;
            }
        }
        throw new AssertionError("no page in sight");
    }

    @Test
    public void downBannerSlidesAwayOnSmallScreens() {
        RSSClassicListActivity activity = Robolectric.buildActivity(RSSClassicListActivity.class).setup().get();
        // The banner is the first child of contentLayout.
        View banner = ((android.view.ViewGroup) activity.findViewById(R.id.contentLayout)).getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner is still visible at start and gone once 21 seconds of main-looper time have
        // passed.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(21));
        assertEquals(View.GONE, banner.getVisibility());
    }
}
