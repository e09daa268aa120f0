/*
 * Drives a RecyclerView from a list. onCreateViewHolder inflates the layout from getItemLayoutId
 * into a BaseViewHolder, and onBindViewHolder hands that holder and the item at its position to
 * the subclass's convert.
 */
package com.meta.android.mpg.foundation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list whose items are shown by one layout; subclasses bind an item in convert.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private int layoutResId;
    private final List<T> data;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
        this.data = new ArrayList<>();
    }

    public BaseQuickAdapter(List<T> data) {
        // Keeps the caller's own list, not a copy, and leaves layoutResId at 0, so this
        // constructor needs a getItemLayoutId override such as the multi-type adapter's.
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    protected abstract void convert(K helper, T item);

    /**
     * The layout that shows items of this view type.
     */
    protected int getItemLayoutId(int viewType) {
        return layoutResId;
    }

    @SuppressWarnings("unchecked")
    protected K createDefaultViewHolder(ViewGroup parent, int viewType) {
        // The cast is unchecked, so a subclass whose K is narrower than BaseViewHolder overrides
        // this to build its own holder.
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDefaultViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
