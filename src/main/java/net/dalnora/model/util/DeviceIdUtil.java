package net.dalnora.model.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A stable id for this installation, used when the platform id can't be read: made once at
 * random and kept in the app's preferences, so the device keeps the same uuid afterwards.
 */
public final class DeviceIdUtil {
    private static final String PREFS = "device_id";
    private static final String KEY = "installation_id";

    private DeviceIdUtil() {
    }

    public static synchronized byte[] getDeviceIdBytes(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, id).apply();
        }
        return id.getBytes(StandardCharsets.UTF_8);
    }
}
