/*
 * Pager adapter that turns each cursor row into an RSSContentFragment, passing the row's title and
 * link, content built by RSSClassicContentActivity.contentFrom, a relative date string from
 * DateUtils.formatRelative and the activity's current content action.
 */
package com.mivorio.dev327757.app310782;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssPagerAdapter extends CursorPagerAdapter {
    final RSSClassicContentActivity activity;

    public RssPagerAdapter(final RSSClassicContentActivity activity, final Context context, final FragmentManager supportFragmentManager, final Cursor cursor) {
        super(context, supportFragmentManager, cursor);
        this.activity = activity;
    }

    @Override
    public final Fragment createFragment(Context context, Cursor cursor) {
        // getColumnIndexOrThrow throws if the cursor lacks the title, link or pubdate column.
        final String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        final String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        final String content = RSSClassicContentActivity.contentFrom(cursor);
        // Generate dateString
        String dateString = "";
        String dateStr = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
        // A missing, empty or unparsable pubdate leaves the date string empty.
        if (dateStr != null && !dateStr.equals("")) {
            final Date date = DateUtils.parse(dateStr);
            final Date now = new Date();
            if (date != null) {
                dateString = DateUtils.formatRelative(context, date, now);
            }
        }
        // contentAction is read when each fragment is created, so a page keeps the action that was
        // current at its creation.
        return RSSContentFragment.newInstance(title, link, content, dateString, activity.contentAction);

    }
}
