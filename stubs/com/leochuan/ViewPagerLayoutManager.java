package com.leochuan;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for ViewPagerLayoutManager of the leochuan layout-manager library, which no registry
 * here serves: a horizontal list that reports the page nearest its centre as selected once a
 * scroll settles. recyclerview-v7's LinearLayoutManager does the layout.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private OnPageChangeListener onPageChangeListener;
    private int currentPosition;

    public ViewPagerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    /** A switch the app turns on; what the library does with it is not known here, so it is LinearLayoutManager's smooth scrollbar. */
    public void j(boolean enabled) {
        setSmoothScrollbarEnabled(enabled);
    }

    /** A switch the app turns on; what the library does with it is not known here, so it is LinearLayoutManager's recycling of children on detach. */
    public void d(boolean enabled) {
        setRecycleChildrenOnDetach(enabled);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (onPageChangeListener == null) {
            return;
        }
        onPageChangeListener.onPageScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View nearest = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (nearest == null || distanceToCenter(child) < distanceToCenter(nearest)) {
                nearest = child;
            }
        }
        if (nearest != null && getPosition(nearest) != currentPosition) {
            currentPosition = getPosition(nearest);
            onPageChangeListener.onPageSelected(currentPosition);
        }
    }

    protected float distanceToCenter(View child) {
        return Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - getWidth() / 2f);
    }
}
