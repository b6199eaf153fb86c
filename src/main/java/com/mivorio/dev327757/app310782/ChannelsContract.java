/*
 * Content URI for channel rows in the RSS feed provider; BaseColumns supplies the _ID column name.
 */
package com.mivorio.dev327757.app310782;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChannelsContract implements BaseColumns {
    public static final Uri CHANNELS_URI = Uri.parse("content://com.mivorio.dev327757.app310782.provider.RSSFeed/channels");
}
