/*
 * Shows a short toast via the application context, so callers need no activity.
 */
package com.ralbenex.shoppingguide.widget.toast;

import android.widget.Toast;

import com.ralbenex.shoppingguide.ShoppingGuideApplication;

public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(ShoppingGuideApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
