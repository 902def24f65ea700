/*
 * Singleton wrapper over Umeng's ShareAction. shareImage maps a media number to a platform, sends
 * one bitmap with text, and reports the outcome to the given listener.
 */
package com.dtk.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/** Shares through the share service; media: 1 WeChat, 2 WeChat moments, 3 QQ, 4 QQ zone. */
public class ShareManager {

    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /**
     * Needs a live activity, because both the ShareAction and the UMImage are built from it.
     */
    public void shareImage(Activity activity, int media, Bitmap bitmap, String text, UMShareListener listener) {
        new ShareAction(activity)
                .setPlatform(toPlatform(media))
                .withMedia(new UMImage(activity, bitmap))
                .withText(text)
                .setCallback(listener)
                .share();
    }

    /**
     * Any number other than 2, 3 or 4 goes to WeChat, including 1, 0 and negative values.
     */
    private static SHARE_MEDIA toPlatform(int media) {
        switch (media) {
            case 2:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case 3:
                return SHARE_MEDIA.QQ;
            case 4:
                return SHARE_MEDIA.QZONE;
            default:
                return SHARE_MEDIA.WEIXIN;
        }
    }
}
