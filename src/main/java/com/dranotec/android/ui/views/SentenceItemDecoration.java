/*
 * RecyclerView decoration that gives each item the same margins, twice space on the sides and
 * space above.
 */
package com.dranotec.android.ui.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SentenceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SentenceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With space 8 this sets left 16, right 16, top 8, and bottom stays 0.
        outRect.left = space * 2;
        outRect.right = space * 2;
        outRect.top = space;
    }

}
