/*
 * Watches the location providers broadcast while registered and reports the result of b_2.l0 to
 * the callback; register and unregister are meant to be paired on the same context.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import com.google.android.play.core.appupdate.b_2
import java.util.regex.Pattern
import logging.Logger

/**
 * Passes whether location services are on to [callback] whenever the location providers change.
 */
class LocationServiceStateReceiver(
    val context: Context,
    val callback: (Boolean) -> Unit
) : BroadcastReceiver() {
    /**
     * The flag makes repeated register or unregister calls no-ops; unregistering a receiver that
     * is not registered would otherwise throw IllegalArgumentException.
     */
    var registered = false

    fun register() {
        if (!registered) {
            b_2.o0("LocationServiceStateReceiver -> this")
            val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
            context.registerReceiver(this, filter)
            registered = true
        }
    }

    fun unregister() {
        if (registered) {
            b_2.p0("LocationServiceStateReceiver -> this")
            context.unregisterReceiver(this)
            registered = false
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val loggable = Logger.isLoggable(4)
        if (loggable) {
            Logger.log(4, "LocationServiceStateReceiver.onReceive(): Action: " + intent.action + " ", null)
        }

        // An intent without an action throws NullPointerException here, after the log line above.
        val action = intent.action!!
        // matches() needs the whole action to fit the pattern, so other actions reaching this
        // receiver are logged but not reported.
        if (Pattern.compile("android.location.PROVIDERS_CHANGED").matcher(action).matches()) {
            if (loggable) {
                Logger.log(4, "Location Providers changed", null)
            }
            val locationServicesOn = b_2.l0(context)
            callback.invoke(locationServicesOn)
        }
    }

}
