/*
 * Supplies the list below the base class's header and tells the base when that list is scrolled to
 * its very top, which is the only time a pull may begin.
 */
package com.mivorio.dev327757.app310782;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

/**
 * A pull-to-refresh header above an InnerListView.
 */
public final class PullToRefreshListView extends PullToRefreshBase {
    private final InnerListView listView;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inner list gets the same attributes; the id android.R.id.list lets lookups by the
        // standard list id find it.
        listView = new InnerListView(this, context, attrs);
        listView.setId(android.R.id.list);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final ListView getRefreshableView() {
        return listView;
    }

    @Override
    protected final boolean isReadyForPull() {
        final View first = listView.getChildAt(0);
        // Ready only when row 0 is the first visible row and its top is not above the list's top
        // padding. An empty list, which has no child, counts as ready.
        return listView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= listView.getPaddingTop());
    }

    public final void setEmptyView(View emptyView) {
        listView.onViewAction(emptyView);
    }

    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // Context menus raised on the rows report the inner list's info.
        return listView.getContextMenuInfo();
    }
}
