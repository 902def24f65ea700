/*
 * Overlay with three states, all driven by show(). Loading shows the centred progress bar, error
 * shows the full-size retry text, and success hides the whole view. It starts in the loading
 * state. While visible, it is clickable and swallows taps, so the content beneath can't be
 * touched.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1336983.R;

/**
 * Covers the content while it loads (a progress bar) or after it failed (a text to tap for a
 * retry); gone once it has loaded.
 */
public class LoadStatusView extends FrameLayout {

    private final ProgressBar loading;
    private final TextView error;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        loading = new ProgressBar(context);
        // The progress bar is wrap-sized and centred, so it sits over the middle of the content.
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        error = new TextView(context);
        error.setText(R.string.load_error_retry);
        error.setGravity(Gravity.CENTER);
        // The error text is added after the progress bar and fills the parent, so in the error
        // state the whole overlay is the tap target for the retry listener.
        addView(error, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showLoading();
    }

    public void showLoading() {
        show(true, false);
    }

    public void showSuccess() {
        show(false, false);
    }

    public void showError() {
        show(false, true);
    }

    public void setRetryClickListener(OnClickListener listener) {
        error.setOnClickListener(listener);
    }

    private void show(boolean showLoading, boolean showError) {
        // The overlay is visible if either child is. With both false (success) it becomes GONE and
        // takes no space, letting touches through.
        setVisibility(showLoading || showError ? VISIBLE : GONE);
        loading.setVisibility(showLoading ? VISIBLE : GONE);
        error.setVisibility(showError ? VISIBLE : GONE);
    }
}
