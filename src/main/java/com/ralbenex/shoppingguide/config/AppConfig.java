/*
 * Singleton over the private preferences file "app_config", reread on every call. Setters use
 * apply, so a write is seen by later reads at once and reaches disk later.
 */
package com.ralbenex.shoppingguide.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbenex.shoppingguide.ShoppingGuideApplication;

/** The app's settings, kept in its shared preferences. */
public class AppConfig {

    private static final String API_ADDRESS = "api_address";
    private static final String SHARE_ENABLED = "share_enabled";
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        // Relies on ShoppingGuideApplication.onCreate having run. Before that, getContext is null
        // and this call throws.
        return ShoppingGuideApplication.getContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /** The backend's base address, ending in '/'; empty until set. */
    public String getApiAddress() {
        // InvitePresenter appends its path directly, so the stored address needs its trailing
        // slash.
        return preferences().getString(API_ADDRESS, "");
    }

    public void setApiAddress(String address) {
        preferences().edit().putString(API_ADDRESS, address).apply();
    }

    /** Whether a poster opens the share dialog; on unless set off. */
    public boolean isShareEnabled() {
        return preferences().getBoolean(SHARE_ENABLED, true);
    }

    public void setShareEnabled(boolean enabled) {
        preferences().edit().putBoolean(SHARE_ENABLED, enabled).apply();
    }
}
