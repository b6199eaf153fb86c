/*
 * Provider URIs for entries; RssEntryAdapter appends an entry id to ENTRIES_URI to key and load
 * thumbnails.
 */
package com.mivorio.dev327757.app310782;

import android.net.Uri;
import android.provider.BaseColumns;

public final class EntriesContract implements BaseColumns {
    public static final Uri ENTRIES_URI = Uri.parse("content://com.mivorio.dev327757.app310782.provider.RSSFeed/entries");
    public static final Uri ENTRIES_LIST_URI = Uri.parse("content://com.mivorio.dev327757.app310782.provider.RSSFeed/entrieslist");
}
