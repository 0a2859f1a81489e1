/*
 * Returns a location to show on a map, builds a server-picking alert dialog, and maps the app's
 * standby bucket to typed values. The location helper branches on the connection state's ordinal
 * and uses CacheFreshness to decide whether the stored device location may be returned. The dialog
 * helper builds a bit mask from its arguments, passes parts of it to BaseAlertDialog, and then
 * hands the same arguments to a TripleRestartLambda. The standby helper reads UsageStatsManager
 * through the application context and shares no state with the others.
 */
package app.util4

import android.app.usage.UsageStatsManager
import android.content.Context
import androidx.compose.runtime.s
import standby.ActiveBucket
import standby.ExemptedBucket
import standby.FrequentBucket
import standby.NeverUsedBucket
import standby.UnknownBucket
import standby.RareBucket
import standby.RestrictedBucket
import standby.WorkingSetBucket
import net.dalnora.app.R
import app.dalnora.info.DalnoraInfo
import app.compose.ui.TextComponents as AppComponents
import lambdas.ComposableLambdas
import app.cache.CacheFreshness
import lambdas.TripleRestartLambda
import location.StateHolder
import app.map.MapConfigRequest
import ringing.RingYourPhoneState
import servers.ServerListLambda
import standby.StandbyBucket
import app.dalnora.ui3.DalnoraCallbackAdapter

abstract class AppHelpers {

    companion object {
        const val DEFAULT_FLAGS = 0
        const val DEFAULT_MODE = 0

        private const val TAG = "Volley"

        @JvmStatic
        fun getLastKnownLocation(
            dalnoraInfo: DalnoraInfo,
            getLastKnownLocation: DalnoraCallbackAdapter,
        ): MapConfigRequest? {
            val deviceLocation = dalnoraInfo.location
            // Ordinals 0 and 1 try the callback's live location first, ordinal 2 skips it, and any
            // other ordinal throws NoWhenBranchMatchedException.
            when (dalnoraInfo.connectionState.ordinal) {
                0, 1 -> {
                    // The callback's target must be a StateHolder whose state is a
                    // RingYourPhoneState, otherwise these casts throw ClassCastException.
                    val currentLocation =
                        ((getLastKnownLocation.target as StateHolder).state as RingYourPhoneState).lastKnownLocation
                    if (currentLocation != null) {
                        // A non-null live location is returned without any freshness check.
                        return currentLocation
                    }
                    // The stored device location is returned only when CacheFreshness.isFresh
                    // reports true. Otherwise the result is null.
                    if (!CacheFreshness.isFresh(dalnoraInfo)) {
                        return null
                    }
                }

                2 -> {
                    if (!CacheFreshness.isFresh(dalnoraInfo)) {
                        return null
                    }
                }

                else -> throw NoWhenBranchMatchedException()
            }
            // Reached only after the freshness check passed in either branch, so the location read
            // before the when is returned unchanged.
            return deviceLocation
        }

        @JvmStatic
        fun serverSelectionDialog(
            availableServers: List<*>,
            onServerSelectedClick: (Any?) -> Unit,
            onDismissRequest: () -> Unit,
            composer: s,
            changed: Int,
        ) {
            composer.a0(-83390098)
            // Each parameter adds one of two bits depending on the composer's answer, for example
            // availableServers adds 4 or 2 and onDismissRequest adds 2048 or 1024, combined with
            // the caller's changed bits.
            val dirty = (if (composer.h(availableServers)) 4 else 2) or changed or
                (if (composer.d(0)) 32 else 16) or
                (if (composer.h(onServerSelectedClick)) 256 else 128) or
                (if (composer.h(onDismissRequest)) 2048 else 1024)
            // With changed 0 and every answer false, dirty is 2 or 16 or 128 or 1024, which is
            // 1170, so the second argument is false and dirty and 1 is 0.
            if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
                // Both shifts move onDismissRequest's bits 1024 to 4096 into the fields of the two
                // onDismissRequest arguments, for example 2048 shl 6 gives 131072, which lies
                // inside 0x70000.
                AppComponents.BaseAlertDialog(
                    jh.s1_2.H(R.string.dalnora_app_select_server, composer),
                    null,
                    jh.s1_2.H(R.string.Action_Cancel, composer),
                    false,
                    null,
                    onDismissRequest,
                    onDismissRequest,
                    ComposableLambdas.remember(
                        -404053072,
                        ServerListLambda(availableServers, onServerSelectedClick),
                        composer
                    ),
                    composer,
                    (0x70000 and (dirty shl 6)) or 0xc00000 or ((dirty shl 9) and 0x380000),
                    26
                )
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                // The lambda receives the original changed value, not dirty.
                scope.d = TripleRestartLambda(availableServers, onServerSelectedClick, onDismissRequest, changed)
            }
        }

        @JvmStatic
        fun getStandbyBucket(context: Context): StandbyBucket {
            val applicationContext = context.applicationContext
            val usageStatsManager = applicationContext.getSystemService(UsageStatsManager::class.java)
            // A null manager yields a null bucket, which falls through to UnknownBucket(null).
            val bucket: Int? = usageStatsManager?.appStandbyBucket
            // The numbers match the UsageStatsManager STANDBY_BUCKET constants, and any value not
            // listed is kept in UnknownBucket.
            return when (bucket) {
                10 -> ActiveBucket
                20 -> WorkingSetBucket
                30 -> FrequentBucket
                40 -> RareBucket
                45 -> RestrictedBucket
                5 -> ExemptedBucket
                50 -> NeverUsedBucket
                else -> UnknownBucket(bucket)
            }
        }

    }
}
