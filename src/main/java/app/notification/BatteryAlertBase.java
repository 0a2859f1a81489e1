/*
 * Thin k0_2 subclass that only passes the application context to its parent constructor.
 */
package app.notification;

import android.content.Context;

import androidx.compose.foundation.lazy.layout.k0_2;

public final class BatteryAlertBase extends k0_2 {

    public BatteryAlertBase(Context applicationContext) {
        super(applicationContext);
    }
}
