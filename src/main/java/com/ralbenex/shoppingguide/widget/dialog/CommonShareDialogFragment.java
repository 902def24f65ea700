/*
 * Share dialog inflated from a layout with five entries. A click on an entry reports that entry's
 * fixed media code to the listener set on the fragment. The arguments only control whether the
 * copy and save entries are visible. showDialog and dismissDialog wrap the fragment's own show and
 * dismiss.
 */
package com.ralbenex.shoppingguide.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1336983.R;

/**
 * The share dialog: one entry for each media type, reported to the listener. The arguments
 * "showcopy" and "showsave" hide the copy and save entries when false.
 */
public class CommonShareDialogFragment extends DialogFragment {

    public interface OnShareClickListener {
        void onShareClick(int mediaType);
    }

    /** Entry ids and their media types: 1 QQ, 3 QQ zone, 7 WeChat moments, 8 save, 9 copy. */
    private static final int[][] ENTRIES = {{R.id.share_qq, 1}, {R.id.share_qzone, 3},
            {R.id.share_moments, 7}, {R.id.share_save, 8}, {R.id.share_copy, 9}};

    /**
     * Kept only in this field and never saved, so a fragment the system recreates has no listener,
     * and its clicks do nothing until one is set again.
     */
    private OnShareClickListener onShareClickListener;

    public static CommonShareDialogFragment newInstance() {
        return new CommonShareDialogFragment();
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        onShareClickListener = listener;
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public void dismissDialog() {
        // Allows state loss, so it works even after the host has saved its instance state.
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common_share, container, false);
        // With no arguments, both entries stay visible, because both defaults are true.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        view.findViewById(R.id.share_copy).setVisibility(args.getBoolean("showcopy", true) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.share_save).setVisibility(args.getBoolean("showsave", true) ? View.VISIBLE : View.GONE);
        for (int[] entry : ENTRIES) {
            // Every id in ENTRIES must exist in the layout, or findViewById returns null and this
            // line throws. Hidden entries still get listeners.
            view.findViewById(entry[0]).setOnClickListener(v -> {
                if (onShareClickListener != null) {
                    onShareClickListener.onShareClick(entry[1]);
                }
            });
        }
        return view;
    }
}
