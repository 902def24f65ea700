package com.umeng.socialize.bean;

/** Stand-in for the share service's platform list (the service is not part of this code). */
public enum SHARE_MEDIA {
    /**
     * Only four of the SDK's many platforms.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
