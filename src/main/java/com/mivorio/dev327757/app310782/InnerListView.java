/*
 * ListView bound to its PullToRefreshListView owner: external setEmptyView calls are redirected to
 * the owner, while onViewAction gives the owner a path to the real ListView setEmptyView, so the
 * owner decides where the empty view goes without calling back into itself.
 */
package com.mivorio.dev327757.app310782;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InnerListView extends ListView implements ViewAction {
    final PullToRefreshListView owner;

    public InnerListView(final PullToRefreshListView owner, final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }

    /**
     * Allows access to {@link AdapterView#setEmptyView(android.view.View)} from {@link PullToRefreshListView}.
     *
     * @param emptyView The View to set as the empty view
     */
    @Override
    public final void onViewAction(View emptyView) {
        super.setEmptyView(emptyView);
    }

    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // Overridden only to make the superclass method public.
        return super.getContextMenuInfo();
    }

    @Override
    public final void setEmptyView(View emptyView) {
        owner.setEmptyView(emptyView);
    }
}
