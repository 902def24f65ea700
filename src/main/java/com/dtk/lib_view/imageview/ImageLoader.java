/*
 * Per-call image loader: with() wraps a context, and loadImage optionally rounds the target's
 * corners by clipping to an outline before handing the URL to Glide.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.bumptech.glide.Glide;

/** Loads images from URLs into SuperDraweeViews, through Glide. */
public class ImageLoader {

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /** Loads url into view; a cornerRadius above 0 rounds the view's corners by that many pixels. */
    public void loadImage(String url, SuperDraweeView view, float cornerRadius) {
        if (cornerRadius > 0) {
            // The provider reads the view's size each time the outline is computed, so the
            // rounding follows later resizes. A radius of 0 leaves any outline set earlier on a
            // recycled view in place.
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), cornerRadius);
                }
            });
            // Clipping to the outline is what rounds whatever Glide draws. Setting the provider
            // alone only shapes shadows.
            view.setClipToOutline(true);
        }
        Glide.with(context).load(url).into(view);
    }
}
