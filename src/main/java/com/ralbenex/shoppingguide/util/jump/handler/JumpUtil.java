/*
 * Starts an ACTION_VIEW intent on the jump value's URI and passes statsParams along under
 * EXTRA_STATS_PARAMS. The jump type is not consulted.
 */
package com.ralbenex.shoppingguide.util.jump.handler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.dtk.lib_base.entity.JumpBean;

/** Opens a jump's target: the app's other pages are not part of this code, so a view of the jump value. */
public class JumpUtil {

    public static final String EXTRA_STATS_PARAMS = "stats_params";

    public static void jump(Activity activity, JumpBean jump, String statsParams) {
        // jump_value must not be null, since Uri.parse throws on null.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jump.getJump_value()))
                .putExtra(EXTRA_STATS_PARAMS, statsParams);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("JumpUtil", "nothing opens " + jump.getJump_value(), e);
        }
    }
}
