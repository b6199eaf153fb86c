/*
 * Lists the feed's entries through a cursor on the provider's entries list. That cursor watches
 * the entries table, so rows the refresh task writes show up without a new query. On first start
 * the activity adds the app's own feed to the channels table. Refreshes run as FeedRefreshTask,
 * started from onCreate and from the pull header through onViewAction; when the task ends it calls
 * onDone, which hides the header. The lifecycle callbacks pass on to AdManager and Analytics
 * around the super calls.
 */
package com.mivorio.dev327757.app310782;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * The feed's entries, newest first. The feed is refreshed when the screen opens and when the
 * list is pulled down; a tap opens the entry in the article pager.
 */
public class RSSClassicListActivity extends SherlockActivity implements Callback, ViewAction, AdapterView.OnItemClickListener {

    /**
     * Carries the tapped row's position; RSSClassicContentActivity reads it to choose its first
     * page.
     */
    static final String EXTRA_POSITION = "com.mivorio.dev327757.app310782.POSITION";

    private PullToRefreshListView pullToRefreshView;
    private Cursor cursor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_list);

        Analytics.initTracking(this);
        MenuHelper.setupActionBar(getSupportActionBar(), true);

        // The first start adds the app's feed as the only channel.
        final Cursor channels = getContentResolver().query(ChannelsContract.CHANNELS_URI, null, null, null, null);
        // Only an empty channels table gets the default, so later starts do not add the feed a
        // second time.
        if (channels.getCount() == 0) {
            final ContentValues channel = new ContentValues();
            channel.put("title", getString(R.string.rss_feed_title));
            channel.put("url", getString(R.string.rss_feed_url));
            getContentResolver().insert(ChannelsContract.CHANNELS_URI, channel);
        }
        // Closed at once, since only the count was needed.
        channels.close();

        pullToRefreshView = (PullToRefreshListView) findViewById(R.id.rss_list);
        final ListView listView = pullToRefreshView.getRefreshableView();
        cursor = getContentResolver().query(EntriesContract.ENTRIES_LIST_URI, null, null, null, null);
        // The adapter uses this cursor until onDestroy closes it.
        listView.setAdapter(new RssEntryAdapter(this, cursor, listView, R.layout.rss_entry, (byte) 0));
        listView.setOnItemClickListener(this);
        // Shown by the inner list while the cursor has no rows.
        listView.setEmptyView(findViewById(R.id.rss_empty));
        // Refresh requests from the pull header come back to onViewAction.
        pullToRefreshView.setOnRefreshListener(this);

        AdManager.showAd(this, (LinearLayout) findViewById(R.id.contentLayout), AdPosition.DOWN, true);

        // Starts a refresh every time the screen is created, without any pull, so the list is
        // brought up to date when the screen opens.
        onViewAction(pullToRefreshView);
    }

    /**
     * The pull-to-refresh view asks for a refresh.
     */
    @Override
    public final void onViewAction(View view) {
        // Starts a new task for each request; this activity is also the Callback that hears when
        // the task ends.
        new FeedRefreshTask(this, this).execute();
    }

    /**
     * The refresh has finished; new entries reach the list through its cursor.
     */
    @Override
    public final void onDone() {
        // After the refresh that onCreate started, when nothing was pulled, this only scrolls the
        // header back to 0.
        pullToRefreshView.onRefreshComplete();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is the row's index in the newest-first cursor, and the pager's cursor has
        // the same order.
        startActivity(new Intent(this, RSSClassicContentActivity.class).putExtra(EXTRA_POSITION, position));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow that setupActionBar turned on closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // AdManager hears of the back press before the activity finishes.
        AdManager.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdManager.isAdFree();
        Analytics.startTracking(this, "RSS");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        // Ads are released before the pause is reported and before super.onPause.
        AdManager.releaseAds();
        AdManager.onActivityPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdManager.onActivityStop(this);
        Analytics.stopTracking(this);
    }

    @Override
    protected void onDestroy() {
        AdManager.onActivityDestroy();
        // The adapter must not read the cursor after it is closed here.
        cursor.close();
        super.onDestroy();
    }
}
