package com.google.android.gms.internal.measurement

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * The program's merged helpers: state and argument checks, the future adapter, the injected
 * receivers' application component, the time elapsed since a moment and turning Bluetooth on.
 */
object z3_2 {
    /** Checks a state: fails with IllegalStateException (and the message, when given) when false. */
    @JvmStatic
    fun K(message: String?, state: Boolean) {
        if (!state) {
            throw if (message == null) IllegalStateException() else IllegalStateException(message)
        }
    }

    /** Checks an argument: fails with IllegalArgumentException and the message when false. */
    @JvmStatic
    fun E(message: String?, valid: Boolean) {
        if (!valid) {
            throw if (message == null) IllegalArgumentException() else IllegalArgumentException(message)
        }
    }

    /** Checks an argument: fails with IllegalArgumentException when false. */
    @JvmStatic
    fun F(valid: Boolean) {
        if (!valid) {
            throw IllegalArgumentException()
        }
    }

    /** A future completed through the completer handed to the resolver. */
    @JvmStatic
    fun <T> S(resolver: CallbackToFutureAdapter.Resolver<T>): ListenableFuture<T> =
        CallbackToFutureAdapter.getFuture(resolver)

    /**
     * The application's generated component, for broadcast receivers that inject themselves:
     * callers cast it to the component or injector interface they need.
     */
    @JvmStatic
    fun P(context: Context): Any = BroadcastReceiverComponentManager.generatedComponent(context)

    /** Time elapsed from the given moment until now (negative when the moment lies ahead). */
    @JvmStatic
    fun y(date: Date): Duration = y(date.time)

    /** Time elapsed from the given epoch milliseconds until now. */
    @JvmStatic
    fun y(timeMillis: Long): Duration = (System.currentTimeMillis() - timeMillis).milliseconds

    /**
     * Turns Bluetooth on from [activity]: true when it is already on or the system request to turn
     * it on was shown; false when the device has no Bluetooth adapter or the request can't be made
     * (no activity handles it, or the permission is missing), so the caller can explain the manual
     * way.
     */
    @JvmStatic
    fun N(activity: Activity): Boolean {
        val adapter = activity.getSystemService(BluetoothManager::class.java)?.adapter ?: return false
        if (adapter.isEnabled) {
            return true
        }
        return try {
            activity.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            true
        } catch (e: ActivityNotFoundException) {
            false
        } catch (e: SecurityException) {
            false
        }
    }
}
