/*
 * Opens the entries list cursor in the provider's default order, the same order the list screen
 * uses, so a position passed from the list means the same entry here. A pager adapter builds one
 * page per entry, and the pager jumps to that position. The cursor stays open until onDestroy.
 */
package com.mivorio.dev327757.app310782;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Pages through the entries in the list's order, starting at the tapped one.
 */
public class RSSClassicContentActivity extends SherlockFragmentActivity {

    /**
     * Package-visible and set before the adapter is built; it decides how each page shows its
     * entry.
     */
    ContentAction contentAction;
    private Cursor cursor;

    /**
     * The entry's content, or its summary where there is no content.
     */
    static String contentFrom(Cursor cursor) {
        final String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        // Null and empty content both fall back to the summary, which may itself be null.
        if (content == null || content.equals("")) {
            return cursor.getString(cursor.getColumnIndexOrThrow("summary"));
        }
        return content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_content_pager);

        // valueOf throws unless the resource text is exactly the name of a ContentAction constant.
        contentAction = ContentAction.valueOf(getString(R.string.rss_content_action));
        cursor = getContentResolver().query(EntriesContract.ENTRIES_LIST_URI, null, null, null, null);
        final ViewPager pager = (ViewPager) findViewById(R.id.rss_pager);
        pager.setAdapter(new RssPagerAdapter(this, this, getSupportFragmentManager(), cursor));
        // Shows the first page when no position was passed.
        pager.setCurrentItem(getIntent().getIntExtra(RSSClassicListActivity.EXTRA_POSITION, 0));
    }

    @Override
    protected void onDestroy() {
        cursor.close();
        super.onDestroy();
    }
}
