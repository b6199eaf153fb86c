/*
 * A background task that reads each channel's URL from the channels provider and fetches and
 * pull-parses that channel's feed. Each finished item is stored through the entries provider
 * unless its link is already stored, and its thumbnail image, if it has one, is saved to a file
 * named by the new row id. An error in one channel is logged and the next channel goes on.
 * onPostExecute calls the callback once all channels are done.
 */
package com.mivorio.dev327757.app310782;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.BaseColumns;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

/**
 * Fetches every channel's RSS 2.0 feed and stores the items that are not stored yet, with their
 * thumbnails. A feed that can't be fetched or parsed leaves the stored entries as they are.
 */
final class FeedRefreshTask extends AsyncTask<Void, Void, Void> {
    private final Context context;
    private final Callback callback;

    FeedRefreshTask(Context context, Callback callback) {
        // The application context keeps the task from holding the activity while it runs.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    private static InputStream open(String url) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 15 seconds each for connect and read. A stalled server raises an IOException that ends
        // only that channel or thumbnail.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        return connection.getInputStream();
    }

    @Override
    protected final Void doInBackground(Void... params) {
        // Column 0 is the channel id and column 1 its feed URL, the order read below.
        final Cursor channels = context.getContentResolver().query(ChannelsContract.CHANNELS_URI,
                new String[] {BaseColumns._ID, "url"}, null, null, null);
        try {
            while (channels.moveToNext()) {
                // Catching per channel means a bad feed stops only its own channel. Items stored
                // before the error stay stored.
                try {
                    refreshChannel(channels.getLong(0), channels.getString(1));
                } catch (Exception e) {
                    Log.w("FeedRefreshTask", "Feed not refreshed: " + channels.getString(1), e);
                }
            }
        } finally {
            channels.close();
        }
        return null;
    }

    private void refreshChannel(long channelId, String url) throws Exception {
        final XmlPullParser parser = Xml.newPullParser();
        // Without namespaces, prefixed names such as content:encoded stay whole.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        final InputStream in = open(url);
        try {
            // A null encoding lets the parser find the encoding from the XML declaration.
            parser.setInput(in, null);
            ContentValues item = null;
            String text = "";
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // getName is null for text events, so name is used only in the tag branches.
                final String name = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    // Text is reset at each start tag, so at an end tag it holds only the text
                    // read since the last start tag.
                    text = "";
                    if (name.equals("item")) {
                        // Tags before the first item, such as the channel's own title, are
                        // skipped, because item is still null there.
                        item = new ContentValues();
                    } else if (item != null && (name.equals("media:thumbnail")
                            || (name.equals("enclosure") && String.valueOf(parser.getAttributeValue(null, "type")).startsWith("image/")))) {
                        item.put("thumb", parser.getAttributeValue(null, "url"));
                    } else if (item != null && name.equals("media:content")) {
                        item.put("media_link", parser.getAttributeValue(null, "url"));
                    }
                } else if (event == XmlPullParser.TEXT) {
                    // Appends, because a parser may split one element's text, for example around
                    // entities, into several TEXT events.
                    text += parser.getText();
                } else if (event == XmlPullParser.END_TAG && item != null) {
                    if (name.equals("item")) {
                        store(channelId, item);
                        item = null;
                    } else if (name.equals("title") || name.equals("link")) {
                        // The tag name is the column name, so "title" and "link" are stored under
                        // those keys.
                        item.put(name, text.trim());
                    } else if (name.equals("description")) {
                        item.put("summary", text.trim());
                    } else if (name.equals("content:encoded")) {
                        item.put("content", text.trim());
                    } else if (name.equals("pubDate")) {
                        item.put("pubdate", text.trim());
                    }
                }
            }
        } finally {
            // Closed in finally, so a parse error does not leave the connection's stream open.
            in.close();
        }
    }

    /**
     * Items are known by their link: one already stored is left as it is.
     */
    private void store(long channelId, ContentValues item) {
        final ContentResolver resolver = context.getContentResolver();
        // A link already stored means the item is skipped, so refreshing the same feed twice adds
        // no duplicates.
        final Cursor existing = resolver.query(EntriesContract.ENTRIES_URI, new String[] {BaseColumns._ID},
                "link = ?", new String[] {item.getAsString("link")}, null);
        final boolean stored = existing.getCount() > 0;
        existing.close();
        if (stored) {
            return;
        }
        item.put("channel_id", channelId);
        final Date date = item.getAsString("pubdate") == null ? null : DateUtils.parse(item.getAsString("pubdate"));
        // A missing or unparsable pubDate is stored as 0.
        item.put("date", date == null ? 0 : date.getTime());
        final Uri uri = resolver.insert(EntriesContract.ENTRIES_URI, item);
        final String thumb = item.getAsString("thumb");
        if (thumb != null && !thumb.equals("")) {
            // The new row's id names the thumbnail file, which keeps file and entry paired.
            saveThumbnail(thumb, RSSFeedProvider.thumbnailFile(context, ContentUris.parseId(uri)));
        }
    }

    private static void saveThumbnail(String url, File file) {
        // A failed download is only logged. The entry stays stored without a thumbnail.
        try {
            final InputStream in = open(url);
            final OutputStream out = new FileOutputStream(file);
            try {
                final byte[] buffer = new byte[4096];
                // read returns -1 at end of stream. Only the n bytes actually read are written
                // each time.
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (IOException e) {
            Log.w("FeedRefreshTask", "Thumbnail not saved: " + url, e);
        }
    }

    @Override
    protected final void onPostExecute(Void result) {
        // Runs on the main thread once every channel is done, whether or not any refresh failed.
        callback.onDone();
    }
}
