package com.c.a.a.a.c;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for rows that can be dragged in a drag-and-drop list: it keeps the drag state
 * flags that the drag manager sets on it while a row is picked up, moved and dropped.
 */
public abstract class a_2 extends RecyclerView.ViewHolder {
    private int dragStateFlags;

    public a_2(View itemView) {
        super(itemView);
    }

    public void setDragStateFlags(int flags) {
        dragStateFlags = flags;
    }

    public int getDragStateFlags() {
        return dragStateFlags;
    }
}
