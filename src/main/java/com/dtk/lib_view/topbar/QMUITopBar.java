/*
 * Frame layout holding a title that is always present and centred, plus a back button added on
 * demand at the start edge.
 */
package com.dtk.lib_view.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1336983.R;

/** A screen's top bar: a back button at the left and a centred title. */
public class QMUITopBar extends FrameLayout {

    private final TextView title;

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        // With one argument, setTextSize takes scaled pixels.
        title.setTextSize(18);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Each call adds another button. The caller attaches the click handler to the returned button.
     */
    public Button addLeftBackButton() {
        Button back = new Button(getContext());
        back.setText(R.string.back);
        // The button is full height and vertically centred at the start edge, so a long centred
        // title can run under it.
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        return back;
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
