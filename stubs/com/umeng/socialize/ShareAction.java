package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the share service's share request (the service and its platform apps are not part
 * of this code): share() logs the platform and the image size and calls the listener back.
 */
public class ShareAction {

    private SHARE_MEDIA platform;
    private UMImage image;
    private String text;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Always reports success right after onStart; the real SDK hands off to the platform app and
     * may call onError or onCancel.
     */
    public void share() {
        listener.onStart(platform);
        Log.i("ShareAction", "share to " + platform + ": image " + image.getBitmap().getWidth() + "x"
                + image.getBitmap().getHeight() + ", text '" + text + "'");
        listener.onResult(platform);
    }
}
