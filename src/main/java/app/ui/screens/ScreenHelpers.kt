package app.ui.screens

import android.os.SystemClock
import geo.LocationFix
import rx.Observer
import rx.exceptions.Exceptions
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds

/**
 * Helpers shared by screens and the reactive operators, and the base of the vendor runtime
 * version sources of this package (NullVendorRuntime, ExtenderVersionSelector). Further members of
 * this merged helper (the screen composables, insets and camera helpers its other callers use) are
 * still to be written.
 */
abstract class ScreenHelpers {
    /** The vendor runtime version this source reports; null where there is none. */
    open fun getCurrentVersion(): RuntimeVersion? = null

    companion object {

        /**
         * Rethrows an error that must never be swallowed (a VM error, thread death, a fatal error of
         * the reactive library); any other error returns normally.
         */
        @JvmStatic
        fun rethrowIfFatal(error: Throwable) {
            Exceptions.throwIfFatal(error)
        }

        /** A fatal error is rethrown; any other is passed to the observer's onError. */
        @JvmStatic
        fun reportError(error: Throwable, observer: Observer<*>) {
            Exceptions.throwOrReport(error, observer)
        }

        /**
         * A fatal error is rethrown; any other is passed to the observer's onError, with the value
         * that was being delivered attached to it.
         */
        @JvmStatic
        fun reportErrorWithValue(error: Throwable, observer: Observer<*>, value: Any?) {
            Exceptions.throwOrReport(error, observer, value)
        }

        /** Age of the fix, measured on the elapsed-time clock from when the location was taken. */
        @JvmStatic
        fun elapsedSince(fix: LocationFix): Duration =
            (SystemClock.elapsedRealtimeNanos() - fix.location.elapsedRealtimeNanos).nanoseconds
    }
}
