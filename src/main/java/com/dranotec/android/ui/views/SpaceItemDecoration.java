/*
 * RecyclerView decoration that gives each item horizontal margins of space times multiplier and
 * vertical margins of space times half the multiplier.
 */
package com.dranotec.android.ui.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int multiplier;

    public SpaceItemDecoration(int space, int multiplier) {
        this.space = space;
        this.multiplier = multiplier;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space * multiplier;
        outRect.right = space * multiplier;
        // multiplier/2 uses integer division: space 10 and multiplier 3 give left and right 30 and
        // top and bottom 10, while multiplier 1 gives 0 above and below.
        outRect.bottom = (multiplier/2) * space;
        outRect.top = space * (multiplier/2);
    }
}
