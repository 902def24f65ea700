/*
 * Static stats helpers. onEvent writes an event's fields as one info-level log line.
 * putJumpProperties copies a jump's fields into a Properties. buildStatsParams serialises where a
 * jump came from as a small JSON object string.
 */
package com.ralbenex.shoppingguide.util.stats.track.event;

import android.content.Context;
import android.util.Log;

import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.util.StringUtil;
import com.google.gson.JsonObject;

import java.util.Properties;

/** Records stats events; no analytics service is part of this code, so each event is one log line. */
public class StatsUtil {

    private static final String TAG = "StatsUtil";

    public static void onEvent(Context context, String eventId, String elementName, String pageName,
                               String jumpPage, Properties properties) {
        Log.i(TAG, "event=" + eventId + " element=" + elementName + " page=" + pageName
                + " jump=" + jumpPage + " properties=" + properties);
    }

    /** Adds the jump's type, and its value when it has one. */
    public static Properties putJumpProperties(Properties properties, JumpBean jump) {
        // Properties is a Hashtable, so a null map or JumpBean throws, and existing keys are
        // overwritten. The type goes in as text, so 1 becomes "1".
        properties.put("jump_type", String.valueOf(jump.getJump_type()));
        // An empty or null value is skipped, so the key is absent rather than blank.
        if (!StringUtil.isEmpty(jump.getJump_value())) {
            properties.put("jump_value", jump.getJump_value());
        }
        // Returns the same map it was given, so calls can be chained.
        return properties;
    }

    /** Packs where a jump comes from into one string for the next page. */
    public static String buildStatsParams(boolean flag, String pageName, String elementName) {
        JsonObject params = new JsonObject();
        params.addProperty("flag", flag);
        params.addProperty("page_name", pageName);
        params.addProperty("element_name", elementName);
        // Keys keep insertion order: true, "home" and "banner" give
        // {"flag":true,"page_name":"home","element_name":"banner"}.
        return params.toString();
    }
}
