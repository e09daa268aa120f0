/*
 * Wraps one item view and finds child views with findViewById on every call. setText needs the id
 * to name a TextView and returns the holder so calls can be chained.
 */
package com.meta.android.mpg.foundation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * A holder that finds its item's views by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        ((TextView) getView(viewId)).setText(value);
        return this;
    }

    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }
}
