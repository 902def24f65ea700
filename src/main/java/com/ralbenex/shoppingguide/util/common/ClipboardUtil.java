/*
 * Copies plain text to the system clipboard through the application context, so it needs no
 * activity. The clip's label is null.
 */
package com.ralbenex.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ralbenex.shoppingguide.ShoppingGuideApplication;

public class ClipboardUtil {

    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) ShoppingGuideApplication.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
