/*
 * RecyclerView decoration that puts space pixels below each item and leaves the other three sides
 * at zero.
 */
package com.dranotec.android.ui.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceSubItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceSubItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }

}
