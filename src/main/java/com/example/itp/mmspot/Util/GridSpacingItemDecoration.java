/*
 * Sets each grid cell's offsets so that columns share the spacing evenly. The first headerNum
 * adapter positions get no offsets, and later positions are counted from zero.
 */
package com.example.itp.mmspot.Util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between the cells of a grid of spanCount columns (also round its outer edge when
 * includeEdge); the first headerNum items are headers and get no spacing.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    private final int headerNum;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int headerNum) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerNum = headerNum;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerNum;
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // With spanCount 3 and spacing 30, the columns get left 30, 20, 10 and right 10, 20,
            // 30, so every gap between cells and both outer edges come to 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top edge; every row gets a bottom gap.
            outRect.top = position < spanCount ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // With the same numbers, left is 0, 10, 20 and right is 20, 10, 0. Inner gaps still
            // add up to 30 and the sides get none.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Rows after the first get the vertical gap on top, so the grid has no edge above or
            // below.
            outRect.top = position >= spanCount ? spacing : 0;
        }
    }
}
