/*
 * FragmentPagerAdapter whose pages come from Cursor rows: each row's _id column becomes the item
 * id, and subclasses build a fragment from the cursor after it is moved to that row.
 * instantiateItem records the row id of each fragment it returns in fragmentIds, and destroyItem
 * removes it. getItemPosition maps a fragment through its id into positionIds when that array is
 * set; every other page reports POSITION_NONE. A null cursor gives an empty adapter.
 */
package com.mivorio.dev327757.app310782;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

public abstract class CursorPagerAdapter extends FragmentPagerAdapter {
    protected Context context;
    protected Cursor cursor;
    protected int idColumnIndex;
    protected boolean cursorValid;
    protected HashMap<Object, Integer> fragmentIds;
    protected SparseIntArray positionIds;

    public CursorPagerAdapter(Context context, FragmentManager fragmentManager, Cursor cursor) {
        super(fragmentManager);
        this.fragmentIds = new HashMap<>();
        this.cursor = cursor;
        this.cursorValid = cursor != null;
        this.context = context;
        int idColumnIndex = -1;
        if(this.cursorValid) {
            // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, so
            // a non-null cursor must carry an _id column.
            idColumnIndex = cursor.getColumnIndexOrThrow("_id");
        }
        // Stays -1 for a null cursor; each read of it is reached only when cursorValid is true.
        this.idColumnIndex = idColumnIndex;
    }

    public abstract Fragment createFragment(Context context, Cursor cursor);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Forgetting the id here makes getItemPosition return POSITION_NONE for this fragment
        // afterwards.
        this.fragmentIds.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        if(this.cursorValid) {
            return this.cursor.getCount();
        }
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if(this.cursorValid) {
            // createFragment reads whatever row the cursor is on, so the cursor is moved to
            // position first.
            this.cursor.moveToPosition(position);
            fragment = this.createFragment(this.context, this.cursor);
        }
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        long itemId;
        if(this.cursorValid && this.cursor.moveToPosition(position)) {
            itemId = this.cursor.getInt(this.idColumnIndex);
        } else {
            // The superclass id is the position itself, used when the cursor is invalid or has no
            // row there.
            itemId = super.getItemId(position);
        }
        return itemId;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate the page. While positionIds is null, every page is
        // treated this way.
        Integer fragmentId = this.fragmentIds.get(object);
        if(fragmentId != null && this.positionIds != null) {
            // A fragment whose id is missing from positionIds also falls to the POSITION_NONE
            // default.
            return this.positionIds.get(fragmentId.intValue(), POSITION_NONE);
        }
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if(!this.cursorValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if(!this.cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        int id = this.cursor.getInt(this.idColumnIndex);
        // super.instantiateItem reuses a fragment the FragmentManager already holds under
        // getItemId(position), or else calls getItem; either way the returned object is keyed to
        // the id read above.
        Object obj = super.instantiateItem(container, position);
        this.fragmentIds.put(obj, Integer.valueOf(id));
        return obj;
    }
}
