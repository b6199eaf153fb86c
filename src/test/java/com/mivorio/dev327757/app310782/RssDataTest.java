/*
 * Tests that fetching the test feed fills the entries provider, that the provider serves
 * thumbnails, updates and deletes, and that DateUtils parses and formats dates. Each test starts a
 * three-item FeedServer registered as the only channel and stops it afterwards. refreshAndQuery
 * runs FeedRefreshTask, drains the main looper so its completion step runs, and then queries the
 * entry list, so every assertion sees a finished refresh. The callbacks counter records how often
 * the task's completion callback ran.
 */
package com.mivorio.dev327757.app310782;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RssDataTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private FeedServer server;
    /**
     * Counts the refresh task's callbacks; the unreachable-feed test shows it rises by one per
     * refresh even when the fetch fails.
     */
    private int callbacks;

    @Before
    public void setUp() throws Exception {
        // Runs AsyncTask background work inline on the calling thread, so only the main-looper
        // part of each task is left for idle to run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = new FeedServer(3);
        server.addChannel(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Cursor refreshAndQuery() {
        new FeedRefreshTask(context, () -> callbacks++).execute();
        // Idling runs the task's results step that was queued on the main looper; without it the
        // query could miss the new entries.
        shadowOf(getMainLooper()).idle();
        return context.getContentResolver().query(EntriesContract.ENTRIES_LIST_URI, null, null, null, null);
    }

    private static String column(Cursor cursor, String name) {
        return cursor.getString(cursor.getColumnIndexOrThrow(name));
    }

    @Test
    public void refreshStoresNewItemsWithTheirColumnsAndThumbnails() {
        Cursor entries = refreshAndQuery();
        assertEquals(3, entries.getCount());
        assertEquals(1, callbacks);
        entries.moveToFirst();
        assertEquals("Item 1", column(entries, "title"));
        assertEquals("Summary 1", column(entries, "summary"));
        assertEquals(server.url("/item/1"), column(entries, "link"));
        // Item 1's media:thumbnail URL is stored in thumb, and its image is downloaded into a file
        // keyed by the entry id in column 0.
        assertEquals(server.url("/thumb.png"), column(entries, "thumb"));
        assertTrue(RSSFeedProvider.thumbnailFile(context, entries.getLong(0)).length() > 0);
        entries.moveToNext();
        assertEquals(server.url("/thumb.png"), column(entries, "thumb"));
        entries.moveToNext();
        assertEquals("<p>Content <a href=\"tel:+15550100\">3</a></p>", column(entries, "content"));
        assertEquals(server.url("/video.mp4"), column(entries, "media_link"));
        // Item 3's media:content is a video, so it goes to media_link and leaves thumb null.
        assertNull(column(entries, "thumb"));
        assertEquals(column(entries, "content"), RSSClassicContentActivity.contentFrom(entries));
        entries.close();

        // With a fourth item served, the next refresh adds only that item, so the count is 4
        // rather than 7; item 4 is the oldest and so sorts last.
        server.items = 4;
        entries = refreshAndQuery();
        assertEquals(4, entries.getCount());
        entries.moveToLast();
        assertEquals("Item 4", column(entries, "title"));
        // Item 4 has no content:encoded, so contentFrom falls back to the summary, while for item
        // 3 above it returned the content.
        assertEquals("Summary 4", RSSClassicContentActivity.contentFrom(entries));
        entries.close();
    }

    @Test
    public void unreachableFeedKeepsTheEntriesAndCallsBack() {
        refreshAndQuery().close();
        server.stop();
        // The server is stopped, so this refresh fails, yet the three stored entries stay and the
        // callback still runs, taking callbacks to 2.
        Cursor entries = refreshAndQuery();
        assertEquals(3, entries.getCount());
        assertEquals(2, callbacks);
        entries.close();
    }

    @Test
    public void thumbnailIsReadThroughTheProvider() {
        Cursor entries = refreshAndQuery();
        ImageView image = new ImageView(context);
        ThumbnailLoadTask task = new ThumbnailLoadTask(new RssEntryAdapter(context, entries, new ListView(context), R.layout.rss_entry), image);
        image.setTag(task);
        entries.moveToFirst();
        // The task loads the thumbnail through the entry's provider URI, built from the id in
        // column 0, and sets it on the ImageView once the looper is idled.
        task.execute(ContentUris.withAppendedId(EntriesContract.ENTRIES_URI, entries.getLong(0)));
        shadowOf(getMainLooper()).idle();
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(48, bitmap.getWidth());
        entries.close();
    }

    @Test
    public void providerUpdatesAndDeletesOneEntry() {
        Cursor entries = refreshAndQuery();
        entries.moveToFirst();
        Uri first = ContentUris.withAppendedId(EntriesContract.ENTRIES_URI, entries.getLong(0));
        entries.close();
        ContentValues values = new ContentValues();
        values.put("title", "Changed");
        // Update and delete both go through the single-entry URI, and the delete also matches its
        // selection on the changed title, so each affects one row and three entries become two.
        assertEquals(1, context.getContentResolver().update(first, values, null, null));
        assertEquals(1, context.getContentResolver().delete(first, "title = ?", new String[] {"Changed"}));
        entries = context.getContentResolver().query(EntriesContract.ENTRIES_URI, null, null, null, null);
        assertEquals(2, entries.getCount());
        entries.close();
    }

    @Test
    public void datesParseAndFormatRelativeToNow() {
        Date date = DateUtils.parse("Tue, 10 Jun 2003 04:00:00 GMT");
        // The GMT form fixes the reference instant; the next lines give the same instant with a
        // +0200 offset and in two ISO 8601 forms.
        assertEquals(1055217600000L, date.getTime());
        assertEquals(date, DateUtils.parse("Tue, 10 Jun 2003 06:00:00 +0200"));
        assertEquals(date, DateUtils.parse("2003-06-10T04:00:00Z"));
        assertEquals(date, DateUtils.parse("2003-06-10T04:00:00.000+00:00"));
        // Text that no format matches gives null instead of an exception.
        assertNull(DateUtils.parse("yesterday"));

        // A fixed now keeps the relative texts independent of the clock.
        Date now = new Date(date.getTime());
        assertEquals("45 seconds ago", DateUtils.formatRelative(context, new Date(now.getTime() - 45000), now));
        assertEquals("1 minute ago", DateUtils.formatRelative(context, new Date(now.getTime() - 60000), now));
        // 5400000 ms is 90 minutes, which gives "1 hour ago", so partial hours are dropped.
        assertEquals("1 hour ago", DateUtils.formatRelative(context, new Date(now.getTime() - 5400000), now));
        // 180000000 ms is 50 hours, which gives "2 days ago - " followed by more text.
        assertTrue(DateUtils.formatRelative(context, new Date(now.getTime() - 180000000), now).startsWith("2 days ago - "));
        // 259200000 ms is exactly 72 hours; at three days the text no longer says "ago", and a
        // date after now, on the next line, doesn't either.
        assertFalse(DateUtils.formatRelative(context, new Date(now.getTime() - 259200000), now).contains("ago"));
        assertFalse(DateUtils.formatRelative(context, new Date(now.getTime() + 1000), now).contains("ago"));
    }
}
