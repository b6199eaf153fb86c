/*
 * Keeps the feed data in one SQLite database with a channels table and an entries table. The URI
 * matcher maps four paths onto the two tables, and for entries/# it puts a selection by id ahead
 * of the caller's own selection and arguments. Every query cursor watches its table's base URI,
 * and every write notifies that URI, so a cursor on entrieslist also sees writes made through
 * entries or entries/#. openFile serves an entry's saved thumbnail, read-only, for an entries/#
 * URI.
 */
package com.mivorio.dev327757.app310782;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The feeds' channels and entries in SQLite, and each entry's saved thumbnail.
 */
public final class RSSFeedProvider extends ContentProvider {

    static final String AUTHORITY = "com.mivorio.dev327757.app310782.provider.RSSFeed";
    private static final int CHANNELS = 1;
    private static final int ENTRIES = 2;
    private static final int ENTRY = 3;
    private static final int ENTRIES_LIST = 4;
    /**
     * Unmatched paths give NO_MATCH, which table rejects with an IllegalArgumentException.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "channels", CHANNELS);
        MATCHER.addURI(AUTHORITY, "entries", ENTRIES);
        // # matches only a numeric segment, so entries/abc is not an entry URI.
        MATCHER.addURI(AUTHORITY, "entries/#", ENTRY);
        MATCHER.addURI(AUTHORITY, "entrieslist", ENTRIES_LIST);
    }

    private SQLiteOpenHelper helper;

    /**
     * Where an entry's thumbnail is saved; the file is named after the entry's id.
     */
    static File thumbnailFile(Context context, long entryId) {
        // Example: entry 42 maps to thumb_42 in the app's files directory.
        return new File(context.getFilesDir(), "thumb_" + entryId);
    }

    @Override
    public boolean onCreate() {
        // The database is opened on the first getReadableDatabase or getWritableDatabase call, not
        // here.
        helper = new SQLiteOpenHelper(getContext(), "rss.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT)");
                // date is an INTEGER, so the list's date DESC order is numeric; pubdate is kept as
                // text.
                db.execSQL("CREATE TABLE entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER, title TEXT,"
                        + " summary TEXT, link TEXT, content TEXT, pubdate TEXT, date INTEGER, thumb TEXT, media_link TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /**
     * The table of the URI, and for entries/# the selection of that entry by its id.
     */
    private static String table(Uri uri) {
        // ENTRIES_LIST uses the same table as ENTRIES; only query's default sort differs.
        switch (MATCHER.match(uri)) {
            case CHANNELS:
                return "channels";
            case ENTRIES:
            case ENTRY:
            case ENTRIES_LIST:
                return "entries";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * Example: entries/7 with the selection "title = ?" gives "_id = ? AND (title = ?)". The
     * brackets keep an OR in the caller's selection from getting past the id test.
     */
    private static String where(Uri uri, String selection) {
        if (MATCHER.match(uri) != ENTRY) {
            return selection;
        }
        final String byId = BaseColumns._ID + " = ?";
        return selection == null ? byId : byId + " AND (" + selection + ")";
    }

    /**
     * For entries/# the entry's id comes first, as the parameter of the selection by id.
     */
    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (MATCHER.match(uri) != ENTRY) {
            return selectionArgs;
        }
        // Example: entries/7 with the arguments ["x"] gives ["7", "x"], matching the order of
        // placeholders that where builds.
        final String[] args = new String[selectionArgs == null ? 1 : selectionArgs.length + 1];
        args[0] = String.valueOf(ContentUris.parseId(uri));
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        }
        return args;
    }

    /**
     * The table's own URI: what changes are notified on and what inserted rows are appended to.
     */
    private static Uri tableUri(Uri uri) {
        // Every URI other than channels maps to the entries base URI, entries/# and entrieslist
        // included. For an unknown URI, table has already thrown before this is reached.
        return MATCHER.match(uri) == CHANNELS ? ChannelsContract.CHANNELS_URI : EntriesContract.ENTRIES_URI;
    }

    private void notifyChange(Uri uri) {
        // Observers are notified on the base table URI, which is where query registers every
        // cursor, so any row change reaches them.
        getContext().getContentResolver().notifyChange(tableUri(uri), null);
    }

    /**
     * The entries list comes newest first unless another order is asked for.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (sortOrder == null && MATCHER.match(uri) == ENTRIES_LIST) {
            // _id breaks ties between entries with the same date, so the order, and with it any
            // position passed between screens, stays the same from query to query.
            sortOrder = "date DESC, _id DESC";
        }
        final Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, where(uri, selection), whereArgs(uri, selectionArgs), null, null, sortOrder);
        // Registered on the table's base URI rather than the queried one, so a write through any
        // URI of that table reaches this cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), tableUri(uri));
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Example: entries/7 gives the item type ending in ".entry", and channels gives the dir
        // type ending in ".channels".
        return MATCHER.match(uri) == ENTRY ? "vnd.android.cursor.item/vnd." + AUTHORITY + ".entry"
                : "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 when the row is not written; that id is still appended
        // to the returned URI, and observers are still notified.
        final long id = helper.getWritableDatabase().insert(table(uri), null, values);
        notifyChange(uri);
        return ContentUris.withAppendedId(tableUri(uri), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Observers are notified even when no row matched.
        final int count = helper.getWritableDatabase().update(table(uri), values, where(uri, selection), whereArgs(uri, selectionArgs));
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final int count = helper.getWritableDatabase().delete(table(uri), where(uri, selection), whereArgs(uri, selectionArgs));
        notifyChange(uri);
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only entry URIs have a file, and the id picks the thumbnail.
        if (MATCHER.match(uri) != ENTRY) {
            throw new FileNotFoundException("No file for " + uri);
        }
        // Opened read-only whatever mode is asked for; a missing file makes
        // ParcelFileDescriptor.open throw FileNotFoundException.
        return ParcelFileDescriptor.open(thumbnailFile(getContext(), ContentUris.parseId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
