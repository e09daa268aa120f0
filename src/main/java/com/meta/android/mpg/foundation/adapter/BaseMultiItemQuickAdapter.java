/*
 * Lets one list mix layouts. Subclasses register a layout per item type, each item reports its own
 * type, and the base adapter inflates the layout registered for that type.
 */
package com.meta.android.mpg.foundation.adapter;

import android.util.SparseIntArray;

import java.util.List;

/**
 * An adapter whose items pick their layout by their item type.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // An unregistered type yields 0, which is not a valid layout to inflate.
        return layouts.get(viewType);
    }
}
