package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the share service's entry point (the service and its platform apps are not part of
 * this code): it has no platform screens, so a result handed back is only logged.
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Only logs; the SDK hands the result on to the platform handler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("UMShareAPI", "activity result " + requestCode + " " + resultCode);
    }
}
