/*
 * Callback contract for drag gestures on RecyclerView rows: when a drag starts, when a held item
 * moves onto a target position, and selection.
 */
package com.meta.android.mpg.foundation.adapter.listener;

import android.support.v7.widget.RecyclerView;

public interface ItemDragListener {
    void onDragStarted(RecyclerView.ViewHolder viewHolder, int position);

    void onItemMoved(RecyclerView.ViewHolder viewHolder, int fromPosition, RecyclerView.ViewHolder target, int toPosition);

    void onDragSelected(RecyclerView.ViewHolder viewHolder, int position);
}
