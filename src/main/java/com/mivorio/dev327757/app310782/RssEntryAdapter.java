/*
 * Cursor adapter that renders RSS entry rows. The constructors resolve column indexes once,
 * newView inflates a row and caches its child views in an EntryViewHolder tag, and bindView fills
 * title, summary, a relative date and an optional thumbnail from the current cursor row.
 * Thumbnails come from a shared soft-reference cache keyed by entry URI or are loaded by a
 * ThumbnailLoadTask, which uses the ImageView's tag to tell whether it still owns that view.
 * onContentChanged keeps the top visible entry in place across requeries.
 */
package com.mivorio.dev327757.app310782;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class RssEntryAdapter extends CursorAdapter {
    /**
     * Transparent drawable shared by all instances and returned by PlaceholderImageGetter for
     * images inside titles.
     */
    protected static ColorDrawable placeholderDrawable = new ColorDrawable(0);
    /**
     * Maps an entry URI string to a soft reference to its decoded thumbnail; the VM may clear
     * these under memory pressure, so every reader must handle a null get(). ThumbnailLoadTask
     * adds entries when a load succeeds.
     */
    protected static final ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<>(15);
    static Html.ImageGetter imageGetter = new PlaceholderImageGetter();
    protected final LayoutInflater inflater;
    /**
     * bindView reads whatever cursor it gets with these cached indexes, so any cursor swapped in
     * later must keep the same columns.
     */
    protected int titleColumn;
    protected int linkColumn;
    protected int summaryColumn;
    protected int contentColumn;
    protected int pubDateColumn;
    protected int thumbColumn;
    protected int mediaLinkColumn;
    /**
     * Layout inflated by newView; the view ids below are looked up inside it, and an id that is
     * not found leaves that holder field null.
     */
    protected int layoutRes;
    protected int titleViewId;
    protected int descriptionViewId;
    protected int dateViewId;
    /**
     * Set only by the thumbnail constructor; newView reads it only when showThumbnails is true.
     */
    protected int thumbViewId;
    protected int idColumn;
    // the context provided in our constructor
    protected Context context;
    protected boolean showThumbnails = false;
    /**
     * When true, bindView checks media_link first and falls back to thumb when it is null or
     * empty.
     */
    protected boolean useMediaLink = false;
    /**
     * Both must be non-zero for newView to resize the thumbnail and its selector.
     */
    protected int thumbWidth = 0;
    protected int thumbHeight = 0;
    protected int thumbGravity = Gravity.CENTER;
    protected ListView listView;
    /**
     * True when the list shows a header row before the entries, making list positions one ahead of
     * cursor positions; onContentChanged subtracts one for it.
     */
    protected boolean hasHeaderOffset = false;

    /**
     * Builds an adapter without thumbnails; getColumnIndexOrThrow throws IllegalArgumentException
     * if the cursor lacks any of the eight columns read here, _id included.
     */
    public RssEntryAdapter(Context context, Cursor cursor, ListView listView, int layoutResourceId) {
        // The true flag registers a content observer with automatic requery, so data changes
        // arrive in onContentChanged.
        super(context, cursor, true);

        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.layoutRes = layoutResourceId;
        this.idColumn = cursor.getColumnIndexOrThrow(BaseColumns._ID);
        this.titleColumn = cursor.getColumnIndexOrThrow("title");
        this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
        this.linkColumn = cursor.getColumnIndexOrThrow("link");
        this.contentColumn = cursor.getColumnIndexOrThrow("content");
        this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");

        // Set default values for resource IDs
        this.titleViewId = R.id.entry_title;
        this.descriptionViewId = R.id.entry_description;
        this.dateViewId = R.id.entry_date;
        this.listView = listView;
        this.hasHeaderOffset = false;
    }

    /**
     * Same as the other constructor but turns thumbnails on; the byte argument only selects this
     * overload and its value is never read.
     */
    public RssEntryAdapter(Context context, Cursor cursor, ListView listView, int layoutResourceId, byte withThumbnails) {
        super(context, cursor, true);

        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.layoutRes = layoutResourceId;
        this.idColumn = cursor.getColumnIndexOrThrow(BaseColumns._ID);
        this.titleColumn = cursor.getColumnIndexOrThrow("title");
        this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
        this.linkColumn = cursor.getColumnIndexOrThrow("link");
        this.contentColumn = cursor.getColumnIndexOrThrow("content");
        this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");

        // Set default values for resource IDs
        this.titleViewId = R.id.entry_title;
        this.descriptionViewId = R.id.entry_description;
        this.dateViewId = R.id.entry_date;
        this.thumbViewId = R.id.thumbnail;
        this.showThumbnails = true;
        this.listView = listView;
        this.hasHeaderOffset = false;
    }

    @Override
    public final void bindView(View entryView, Context context, Cursor cursor) {
        if (entryView != null && cursor != null) {
            // Rows built by newView carry an EntryViewHolder tag; a view without one is left
            // untouched.
            final EntryViewHolder viewHolder = (EntryViewHolder) entryView.getTag();

            if (viewHolder != null) {

                // Store the entry ID in the views tag
                viewHolder.entryId = cursor.getInt(idColumn);

                // Image
                if (showThumbnails) {
                    if (viewHolder.thumbView != null) {
                        final ImageView thumb = viewHolder.thumbView;
                        if (thumb != null && cursor != null) {
                            // Clearing the tag detaches any ThumbnailLoadTask still running for
                            // the row this view showed before, because a task paints only while it
                            // is the view's tag.
                            thumb.setTag(null);
                            Bitmap bm = null;
                            try {
                                String thumbUrl;
                                // Both the cache key and the load source are the entry's own
                                // content URI, the entries URI with the id appended (for id 42 it
                                // ends in /42), not the thumbnail URL stored in the row.
                                Uri uri = ContentUris.withAppendedId(EntriesContract.ENTRIES_URI, cursor.getInt(idColumn));
                                if (uri != null) {
                                    final String key = uri.toString();
                                    SoftReference<Bitmap> ref = bitmapCache.get(key);
                                    if (ref != null) {
                                        bm = ref.get();

                                        // If an entry exists in the cache, but is null, it has been flushed from memory. Remove the empty entry from the cache.
                                        if (bm == null) {
                                            bitmapCache.remove(key);
                                        }
                                    }
                                    if (bm != null) {
                                        thumb.setImageBitmap(bm);
                                        thumb.setTag(null);
                                    } else {    // load from file
                                        // The URL here only decides whether a thumbnail exists at
                                        // all; the task itself loads by entry URI. With
                                        // useMediaLink off, or media_link null or empty, thumb is
                                        // used.
                                        if (!this.useMediaLink || (thumbUrl = cursor.getString(mediaLinkColumn)) == null || thumbUrl.equals("")) {
                                            thumbUrl = cursor.getString(thumbColumn);
                                        }
                                        if (thumbUrl != null && !thumbUrl.equals("")) {
                                            // Blanks the recycled view so the previous row's image
                                            // does not show while the new one loads.
                                            thumb.setImageBitmap(null);
                                            ThumbnailLoadTask task = new ThumbnailLoadTask(this, thumb);
                                            // The tag marks this task as the view's current owner;
                                            // a later bind replaces or clears it, so the task's
                                            // result is then dropped.
                                            thumb.setTag(task);
                                            // Load the thumbnail in the background
                                            task.execute(uri);
                                        } else {
                                            // Neither column has a thumbnail, so the default feed
                                            // icon is shown and nothing is loaded.
                                            thumb.setImageResource(R.drawable.rss_feed_default);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                // leave the thumbnail as it is
                            }
                        }
                    }
                }

                // Title
                if (viewHolder.titleView != null) {
                    final String title = cursor.getString(titleColumn);
                    if (title != null) {
                        // Titles may contain HTML; images resolve to the transparent placeholder,
                        // and with no tag handler unknown tags are ignored.
                        viewHolder.titleView.setText(Html.fromHtml(title, imageGetter, null));
                    } else {
                        viewHolder.titleView.setText("");
                    }
                }

                // Description
                if (viewHolder.summaryView != null) {
                    final String summary = cursor.getString(summaryColumn);
                    if (summary != null) {
                        // The summary is hidden when it repeats the title exactly or is empty, so
                        // a row never shows the same text twice.
                        if (summary.equals(cursor.getString(titleColumn)) || summary.equals("")) {
                            viewHolder.summaryView.setVisibility(View.GONE);
                        } else {
                            // Only leading whitespace is removed, so a summary of a newline, two
                            // spaces and "Text " becomes "Text ". The visibility check restores a
                            // view that an earlier bind hid before it was recycled.
                            viewHolder.summaryView.setText(summary.replaceAll("^\\s+",""));
                            if (viewHolder.summaryView.getVisibility() != View.VISIBLE) {
                                viewHolder.summaryView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        viewHolder.summaryView.setVisibility(View.GONE);
                    }
                }

                // Date
                if (viewHolder.dateView != null) {
                    TextView dateView = viewHolder.dateView;
                    String dateStr = cursor.getString(pubDateColumn);
                    // Taken once per bind so every bucket below compares against the same instant.
                    final Date now = new Date();
                    if (dateStr != null && !dateStr.equals("")) {
                        // An unparsable date leaves the date text empty.
                        final Date date = DateUtils.parse(dateStr);
                        if (date != null) {
                            String dateString = "";
                            // The plural strings need the context's resources; without a context
                            // the absolute format is used.
                            if (this.context != null) {
                                // recent dates use a relative format
                                long diff = now.getTime() - date.getTime();
                                // A negative difference, meaning a date in the future, skips the
                                // relative buckets and uses the absolute format.
                                if (diff >= 0) {
                                    // Buckets: under 60 s shows seconds, under 1 h minutes, under
                                    // 24 h hours, under 3 days days plus the clock time, otherwise
                                    // medium date and short time. For example a difference of
                                    // 5400000 ms lands in the hour bucket and gives a count of 1.
                                    if (diff < 60000) {    // < 60 s
                                        long seconds = diff / 1000;
                                        // Counts are truncated, so 59999 ms reads as 59 seconds;
                                        // the same count picks the plural form and fills its
                                        // placeholder.
                                        dateString = this.context.getResources().getQuantityString(R.plurals.seconds_ago, (int) seconds, seconds);
                                    } else if (diff < 3600000) {  // < 1 h
                                        long minutes = diff / 60000;
                                        if (minutes >= 0) {
                                            dateString = this.context.getResources().getQuantityString(R.plurals.minutes_ago, (int) minutes, minutes);
                                        } else {
                                            dateString = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                                        }
                                    } else if (diff < 86400000 /* 24 * 60 * 60 * 1000 */) {   // < 1 day
                                        long hours = diff / 3600000;
                                        if (hours >= 0) {
                                            dateString = this.context.getResources().getQuantityString(R.plurals.hours_ago, (int) hours, hours);
                                        } else {
                                            dateString = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                                        }
                                    } else if (diff < 259200000 /* 3 * 24 * 60 * 60 * 1000 */) {   // < 3 days
                                        long days = diff / 86400000;
                                        if (days >= 0) {
                                            // For example a difference of 200000000 ms gives 2
                                            // days, followed by " - " and the entry's short clock
                                            // time.
                                            dateString = this.context.getResources().getQuantityString(R.plurals.days_ago, (int) days, days) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                                        } else {
                                            dateString = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                                        }
                                    } else {
                                        dateString = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                                    }
                                } else {
                                    // Absolute
                                    dateString = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                                }

                            } else {
                                // Absolute format
                                dateString = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                            }
                            dateView.setText(dateString);
                        } else {
                            viewHolder.dateView.setText("");
                        }
                    } else {
                        viewHolder.dateView.setText("");
                    }
                }
            }
        }
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false so the ListView attaches the row itself.
        final View newView = inflater.inflate(layoutRes, parent, false);
        if (newView != null) {
            // The holder, set as the row's tag at the end, lets bindView and onContentChanged
            // reach the child views and entry id without new lookups.
            final EntryViewHolder viewHolder = new EntryViewHolder();

            // pull out the views from the view we created for the list and
            // stick them into the holder
            viewHolder.titleView = (TextView) newView.findViewById(titleViewId);
            viewHolder.summaryView = (TextView) newView.findViewById(descriptionViewId);
            viewHolder.dateView = (TextView) newView.findViewById(dateViewId);
            // Without thumbnails thumbView stays null, and bindView skips the image work on that
            // null.
            if (showThumbnails) {
                viewHolder.thumbView = (ImageView) newView.findViewById(thumbViewId);
            } else {
                viewHolder.thumbView = null;
            }
            // Apply layout parameters to the thumbnail view
            if (thumbWidth != 0 && thumbHeight != 0 && viewHolder.thumbView != null) {
                // FrameLayout parameters are used for the thumbnail, and the selector overlay gets
                // the same size so it covers the image exactly.
                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER);
                viewHolder.thumbView.setLayoutParams(layout);
                // set the thumnnail selector layout accordingly
                ImageView imageView = (ImageView) newView.findViewById(R.id.thumbnail_selector);
                if (imageView != null) {
                    FrameLayout.LayoutParams layout2 = new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER);
                    imageView.setLayoutParams(layout2);
                }
            }
            // associate the holder with the view for later lookup
            newView.setTag(viewHolder);
        }
        return newView;
    }

    @Override
    protected final void onContentChanged() {
        // Before the base class requeries, record which entry is at the top; afterwards find that
        // entry's new cursor position and restore it at the same pixel offset, so new entries
        // arriving above do not push the visible rows down.
        int topIndex = 0;  // index of the item at top
        int entryId = -1;
        if (listView != null) {
            topIndex = listView.getFirstVisiblePosition();

            // if this view has a header view, verify we are not counting the header, the top item is -1 if we are
            if (hasHeaderOffset) {
                // With a header, list position 0 is the header itself, so topIndex becomes -1 and
                // no entry is recorded while the header is visible at the top.
                topIndex--;
            }

            if (topIndex >= 0) {
                // Child 0 is the first visible row, the one at getFirstVisiblePosition.
                final View vi = listView.getChildAt(0);
                if (vi != null) {
                    EntryViewHolder holder = (EntryViewHolder) vi.getTag();
                    if (holder != null) {
                        entryId = holder.entryId;
                    }
                }
            }
        }

        // The requery happens here; cursor positions read before this call may no longer match.
        super.onContentChanged();

        int newTopIndex = 0;
        if (entryId != -1 && listView != null) {
            newTopIndex = -1;
            Cursor cursor = getCursor();
            // Linear scan over every row; if the entry has gone, newTopIndex stays -1 and the
            // scroll position is left alone.
            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                int i = 0;
                do {
                    final int id = cursor.getInt(idColumn);
                    if (id == entryId) {
                        newTopIndex = i;
                        break;
                    }
                    i++;
                } while (cursor.moveToNext());
            }
            // Found the item? Re-select to avoid scroll jumping
            if (newTopIndex != -1 && newTopIndex != topIndex) {
                // Converts the cursor index back to a list position, adding back the header
                // offset. Example with a header: first visible position 4 gives topIndex 3, and if
                // the entry moved to cursor index 5 the new position is 5 - 3 + 4 = 6.
                newTopIndex = newTopIndex - topIndex + listView.getFirstVisiblePosition();
                View topView = listView.getChildAt(0);
                int top = 0;
                if (topView != null) {
                    // Keeps the top row's pixel offset, which is negative when the row is partly
                    // scrolled off.
                    top = topView.getTop();
                }
                listView.setSelectionFromTop(newTopIndex, top);
            }
        }
    }
}
