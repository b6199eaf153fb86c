/*
 * Per-row cache of child views and the bound entry id, created in RssEntryAdapter.newView and
 * stored as the row view's tag.
 */
package com.mivorio.dev327757.app310782;

import android.widget.ImageView;
import android.widget.TextView;

public final class EntryViewHolder {
    TextView titleView = null;
    TextView summaryView = null;
    TextView dateView = null;
    ImageView thumbView = null;
    int entryId = 0;

    protected EntryViewHolder() {
    }
}
