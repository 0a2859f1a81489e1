package net.dalnora.model.net;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base URL of the server the app talks to. Developers can switch it (production, staging,
 * sandbox) from the sign-in screen; the choice is kept in the app's preferences and production
 * is used until one is made. A switch applies to requests made after it.
 */
public final class ServerConfig {

    /** The production server, used when no other server has been chosen. */
    public static final String PRODUCTION_SERVER_URL = "https://api.vendor.example/v2/";

    private static final String PREFERENCES_NAME = "server_config";
    private static final String KEY_SERVER_URL = "server_url";

    private ServerConfig() {
    }

    public static String getServerUrl(Context context) {
        return preferences(context).getString(KEY_SERVER_URL, PRODUCTION_SERVER_URL);
    }

    public static void setServerUrl(Context context, String serverUrl) {
        preferences(context).edit().putString(KEY_SERVER_URL, serverUrl).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
