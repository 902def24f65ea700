/*
 * Fixed per-item offsets that ignore position.
 */
package com.dtk.lib_view.rv;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Puts space pixels right of and below each item, and with includeEdge also left of and above it. */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    public SpacesItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int edge = includeEdge ? space : 0;
        // Every item gets the same offsets. With includeEdge, neighbours end up 2*space apart (one
        // item's right plus the next's left): space 8 gives 16. Without it they are space apart,
        // so 8.
        outRect.set(edge, edge, space, space);
    }
}
