/*
 * Callback contract for swipe gestures on RecyclerView rows: custom drawing with the current
 * offsets, the finished swipe with its direction, and drag and selection notices by position.
 */
package com.meta.android.mpg.foundation.adapter.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

public interface ItemSwipeListener {
    void onChildDraw(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);

    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction);

    void onDragged(RecyclerView.ViewHolder viewHolder, int position);

    void onItemSelected(RecyclerView.ViewHolder viewHolder, int position);
}
