/*
 * A deferred action whose behaviour is chosen by kind and applied to target. Several kinds read a
 * required id, either from an activity intent or from what a fragment's Y() returns. The other
 * kinds stop ringing, load a sound, map a store ordinal, build a cache File, open the app store
 * listing, format an error or build a receiver. Each branch casts target to its own type, so
 * target and kind must match or a ClassCastException follows.
 */
package app.coroutines

import android.media.SoundPool
import android.os.Parcelable
import app.address.cache.AddressCacheManager
import extras.IntentExtras
import app.devicesettings.CustomizeDeviceFragment
import app.preferences.BasePreferencesStore
import app.network3.RestError
import app.ralrinex.ContextHolder
import app.ralrinex.RalriNexController
import app.events2.ChangeListener
import app.events2.MainSettingsFragment
import app.sharecode.ShareCodeDoneFragment
import helpers.UiHelpers as UiHelpers2
import app.login.NpsSurveyFragment
import app.ui.func.ThunkFunction
import receivers.LocationServiceStateReceiver as WeakRunnable
import net.dalnora.app.R
import java.io.File
import net.dalnora.app.ui.outofrangealerts.OutOfRangeAlertsActivity
import net.dalnora.app.ui.settings.customize.device.CustomizeDeviceActivity
import net.dalnora.app.ui.share.SharingActivity
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.item.ItemId

class SwitchedFactory(val target: Any?, val kind: Int) : ThunkFunction<Any?> {

    override fun invoke(): Any? {
        val done = Unit
        val obj = this.target
        // Any kind not listed, including unexpected values, falls through to the
        // OutOfRangeAlertsActivity branch at the end.
        when (this.kind) {
            12 -> {
                // !! throws NullPointerException when the intent has no "device_id" extra, so the
                // id is required.
                val parcelable = IntentExtras.getParcelableExtra((obj as CustomizeDeviceActivity).intent, "device_id", DeviceId::class.java) as Parcelable?
                return parcelable!! as DeviceId
            }
            13 -> {
                val fragment = obj as CustomizeDeviceFragment
                val parcelable = com.google.android.gms.location.b_2.d0(fragment.Y(), "device_id", DeviceId::class.java) as Parcelable?
                return parcelable!! as DeviceId
            }
            14 -> {
                RalriNexController.stopRinging(obj as RalriNexController)
                // Branches that only perform an action return Unit.
                return done
            }
            15 -> {
                val holder = obj as ContextHolder
                // Returns the sound id from SoundPool.load with priority 1, using the pool held in
                // holder.defaultValue.value.
                return (holder.defaultValue.value as SoundPool).load(
                    holder.context,
                    R.raw.in_range_notf,
                    1
                )
            }
            19 -> {
                val ordinal = (obj as BasePreferencesStore).createStore().ordinal
                // Ordinals 0 to 3 map to the same int, so ordinal 2 gives 2; any other ordinal
                // throws NoWhenBranchMatchedException.
                return when (ordinal) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            20 -> {
                // Only builds the path cacheDir/addresses; nothing is created on disk here.
                return File(
                    (obj as AddressCacheManager).context.cacheDir,
                    "addresses"
                )
            }
            21 -> {
                val fragment = obj as NpsSurveyFragment
                // Opens the store listing with what Z() returns, then calls f0() on the fragment.
                UiHelpers2.openAppStoreListing(fragment.Z())
                fragment.f0()
                return done
            }
            22 -> {
                val parcelable = IntentExtras.getParcelableExtra((obj as SharingActivity).intent, "item_id", ItemId::class.java) as Parcelable?
                return parcelable!! as ItemId
            }
            24 -> {
                // Relies on RestError's toString: one rendering as X yields "Error: X".
                return "Error: " + (obj as RestError)
            }
            27 -> {
                val fragment = obj as MainSettingsFragment
                val context = fragment.Z()
                // Wraps ChangeListener(fragment, 1) as a (Boolean) -> Unit callback for the
                // receiver built from the fragment's Z().
                return WeakRunnable(context, ChangeListener(
                    fragment,
                    1
                ) as (Boolean) -> Unit)
            }
            28 -> {
                val fragment = obj as ShareCodeDoneFragment
                // Same required-id read as kind 13, but for "item_id".
                val parcelable = com.google.android.gms.location.b_2.d0(fragment.Y(), "item_id", ItemId::class.java) as Parcelable?
                return parcelable!! as ItemId
            }
            else -> {
                val activity = obj as OutOfRangeAlertsActivity
                // A missing "dalnora_id" extra throws on the !! below.
                val parcelable = IntentExtras.getParcelableExtra(activity.intent, "dalnora_id", DalnoraId::class.java) as Parcelable?
                return parcelable!! as DalnoraId
            }
        }
    }
}
