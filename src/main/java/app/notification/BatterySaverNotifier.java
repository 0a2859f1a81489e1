/*
 * Posts a battery saver notification through the inherited T method and picks the channel type
 * from the importance flag.
 */
package app.notification;

import android.content.Context;

import androidx.compose.foundation.lazy.layout.k0_2;

import sound.EvroTraType;
import app.dispatch2.ActionHandler;
import c40.LogTag;
import app.logging.Logger2;

public final class BatterySaverNotifier extends k0_2 {

    /**
     * An important alert uses the battery saver alerts type and logs a silent notification; any
     * other alert uses the connection assistant type. Both paths pass 1080 and an ActionHandler
     * built with 21, and they log only when level 3 is loggable.
     */
    public final void showBatterySaverNotification(boolean isImportant) {
        boolean logApp = Logger2.isLoggable(3);
        if (isImportant) {
            LogTag logTag = Logger2.fileLogWriter;
            if (logApp) {
                Logger2.log(3, "Show Battery Saver silent notification", null);
            }
            T(EvroTraType.BATTERY_SAVER_ALERTS, 1080, null, new ActionHandler(this, 21));
        } else {
            LogTag logTag = Logger2.fileLogWriter;
            if (logApp) {
                Logger2.log(3, "Show Battery Saver notification", null);
            }
            T(EvroTraType.DALNORA_CONNECTION_ASSISTANT, 1080, null, new ActionHandler(this, 21));
        }
    }

    public BatterySaverNotifier(Context applicationContext) {
        super(applicationContext);
    }
}
