/*
 * Renders a view into an ARGB_8888 bitmap and writes bitmaps as JPEG files into the public
 * pictures directory.
 */
package com.dtk.lib_base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /** Draws the view, at its laid-out size, into a new bitmap. */
    public static Bitmap viewToBitmap(View view) {
        // The view must already be measured and laid out. With a width or height of 0,
        // createBitmap throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the bitmap as a JPEG of the given quality under fileName in the public pictures folder; false when it can't. */
    public static boolean saveBitmap(Context context, Bitmap bitmap, int quality, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result is ignored. If the folder can't be made, the FileOutputStream fails and the
        // catch returns false.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // compress returns false if encoding fails, and try-with-resources closes the stream
            // either way. Quality runs 0 to 100, and an existing file of the same name is
            // overwritten.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            Log.e("BitmapUtil", "cannot save " + fileName, e);
            return false;
        }
    }
}
