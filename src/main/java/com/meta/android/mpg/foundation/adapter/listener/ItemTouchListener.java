/*
 * Combined drag and swipe contract for RecyclerView rows. The three boolean queries let an
 * implementation switch dragging, long-press dragging and swiping on or off. The void methods
 * report drawing, selection changes, moves onto a target, swipes and clearing, each for a single
 * view holder.
 */
package com.meta.android.mpg.foundation.adapter.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

public interface ItemTouchListener {
    void onChildDraw(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder);

    void onMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

    boolean isLongPressDragEnabled();

    void clearView(RecyclerView.ViewHolder viewHolder);

    void onSwiped(RecyclerView.ViewHolder viewHolder);

    boolean isItemViewSwipeEnabled();

    void onSwipeEnded(RecyclerView.ViewHolder viewHolder);

    void onChildDrawOver(RecyclerView.ViewHolder viewHolder);

    boolean isDragEnabled();
}
