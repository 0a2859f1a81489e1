package com.google.android.gms.internal.measurement

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import androidx.navigation.internalToRoute
import androidx.compose.foundation.layout.size
import java.util.Date
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * The program's merged helpers: tagged logging, clamping of numbers into bounds, the time between
 * two dates, the e-mail check, reading a navigation route back from a saved state and the header
 * and field writers of the safe-parcel format.
 */
object b5_2 {
    /** The logger handed over by the SDK client once it is built (an SdkLogger). */
    @JvmField
    var a_4: Any? = null

    // ---- Logging ---------------------------------------------------------------------------

    /** Logs a debug line under [tag]. */
    @JvmStatic
    fun o(tag: String, message: String) {
        Log.d(tag, message)
    }

    /** Logs a warning line under [tag]. */
    @JvmStatic
    fun r(tag: String, message: String) {
        Log.w(tag, message)
    }

    /** Logs an error line under [tag]. */
    @JvmStatic
    fun b0(tag: String, message: String) {
        Log.e(tag, message)
    }

    /** Logs [message] at [priority] under [tag], followed by the stack trace of [throwable]. */
    @JvmStatic
    fun E(priority: Int, tag: String, throwable: Throwable?, message: String) {
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        Log.println(priority, tag, text)
    }

    // ---- Clamping --------------------------------------------------------------------------

    /** [value] clamped into [min]..[max]. */
    @JvmStatic
    fun j(value: Int, min: Int, max: Int): Int {
        if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
        return if (value < min) min else if (value > max) max else value
    }

    /** [value] clamped into [min]..[max]. */
    @JvmStatic
    fun l(value: Long, min: Long, max: Long): Long {
        if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
        return if (value < min) min else if (value > max) max else value
    }

    /** [value] clamped into [min]..[max]. */
    @JvmStatic
    fun i(value: Float, min: Float, max: Float): Float {
        if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
        return if (value < min) min else if (value > max) max else value
    }

    /** [value] clamped into [min]..[max]. */
    @JvmStatic
    fun h(value: Double, min: Double, max: Double): Double {
        if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
        return if (value < min) min else if (value > max) max else value
    }

    /** [value] clamped into the bounds of [range] (first to last). */
    @JvmStatic
    fun k(value: Int, range: IntProgression): Int {
        if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
        return if (value < range.first) range.first else if (value > range.last) range.last else value
    }

    // ---- Time ------------------------------------------------------------------------------

    /** The time from [other] to [date]: positive when [date] is the later one. */
    @JvmStatic
    fun p(date: Date, other: Date): Duration = (date.time - other.time).milliseconds

    // ---- Text ------------------------------------------------------------------------------

    /** True when [text] is a well-formed e-mail address. */
    @JvmStatic
    fun D(text: CharSequence?): Boolean =
        !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()

    // ---- Navigation ------------------------------------------------------------------------

    /**
     * Reads the route of type [route] back from the arguments in [handle]. [types] is the route's
     * map of custom argument types (KType to NavType); anything else (such as the route's own
     * serializer, which the route class gives anyway) means the default argument types.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> W(handle: SavedStateHandle, route: KClass<T>, types: Any?): T {
        val typeMap = if (types is Map<*, *>) types as Map<KType, NavType<*>> else emptyMap()
        return handle.internalToRoute(route, typeMap)
    }

    // ---- Safe-parcel writing ---------------------------------------------------------------

    /** Writes the header of field [id] whose value takes [size] bytes. */
    @JvmStatic
    fun q0(id: Int, parcel: Parcel, size: Int) {
        if (size >= 0xFFFF) {
            parcel.writeInt(id or -0x10000)
            parcel.writeInt(size)
        } else {
            parcel.writeInt(id or (size shl 16))
        }
    }

    /** Starts field [id] of unknown size; returns the position that [t0] closes it at. */
    @JvmStatic
    fun r0(parcel: Parcel, id: Int): Int {
        parcel.writeInt(id or -0x10000)
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    /** Closes the field begun at [start] by [r0], writing its size. */
    @JvmStatic
    fun t0(parcel: Parcel, start: Int) {
        val end = parcel.dataPosition()
        parcel.setDataPosition(start - 4)
        parcel.writeInt(end - start)
        parcel.setDataPosition(end)
    }

    /** Writes [value] as field [id]; a null is written as an empty field when [writeNull]. */
    @JvmStatic
    fun l0(parcel: Parcel, id: Int, value: String?, writeNull: Boolean) {
        if (value == null) {
            if (writeNull) q0(id, parcel, 0)
            return
        }
        val start = r0(parcel, id)
        parcel.writeString(value)
        t0(parcel, start)
    }

    /** Writes [value] as field [id] with [flags]; a null is written as an empty field when [writeNull]. */
    @JvmStatic
    fun k0(parcel: Parcel, id: Int, value: Parcelable?, flags: Int, writeNull: Boolean) {
        if (value == null) {
            if (writeNull) q0(id, parcel, 0)
            return
        }
        val start = r0(parcel, id)
        value.writeToParcel(parcel, flags)
        t0(parcel, start)
    }

    /** Writes [value] as field [id]; nothing is written for a null. */
    @JvmStatic
    fun j0(parcel: Parcel, id: Int, value: Long?) {
        if (value == null) return
        q0(id, parcel, 8)
        parcel.writeLong(value)
    }

    /** Writes [value] as field [id]; nothing is written for a null. */
    @JvmStatic
    fun e0(parcel: Parcel, id: Int, value: Double?) {
        if (value == null) return
        q0(id, parcel, 8)
        parcel.writeDouble(value)
    }

    /**
     * A share as the share lists show it: the shared item's id, the sharing user and the invitee;
     * null while the share does not know all three.
     */
    @JvmStatic
    fun X(share: Any?): app.model.ShareItem? {
        val value = share as app.dalnora.connection.Share
        val item = value.item ?: return null
        val owner = value.user ?: return null
        val recipient = value.invitee ?: return null
        val itemId: net.dalnora.domain.item.ItemId =
            if (item is app.dalnora.connection.Device) net.dalnora.domain.device.DeviceId(item.itemId)
            else net.dalnora.domain.dalnora.DalnoraId(item.itemId)
        // The stored status 1..5 is pending/accepted/rejected/revoked/unshared (io.realm.internal.s.w);
        // a share with any other status is left out like one without users.
        val status = shares.ShareState.entries.getOrNull(value.status - 1) ?: return null
        return app.model.ShareItem(itemId, app.user.UserId(owner.userId), app.user.UserId(recipient.userId),
            net.dalnora.domain.share.ShareId(value.shareId), status)
    }

    /**
     * The notice an item shows for its state, most pressing first: unusable, deprecated, on the
     * charger (charged when plugged but no longer charging), empty battery, low battery, then an
     * available firmware update; null when there is nothing to show. A battery the owner cannot
     * change (renewal available) is renewed by replacing the whole tracker.
     */
    @JvmStatic
    fun u(info: app.dalnora.info.DalnoraInfo): g4_2? {
        val action = if (info.isRenewalAvailable) app.status.BatteryAction.REPLACE_DALNORA else app.status.BatteryAction.REPLACE_BATTERY
        return when {
            info.unusableState != null -> app.status.DalnoraUnusableStatus.INSTANCE
            info.isDeprecated -> app.status.DalnoraDeprecatedStatus.INSTANCE
            info.chargingStatus == devicestate.BatteryChargingState.PluggedCharging -> app.status.OnChargerStatus(false)
            info.chargingStatus == devicestate.BatteryChargingState.PluggedNotCharging -> app.status.OnChargerStatus(true)
            info.isBatteryEmpty -> app.status.EmptyBatteryStatus(action)
            info.isBatteryLow -> app.status.LowBatteryStatus(action)
            info.isFirmwareUpdateAvailable -> app.status.FirmwareUpdateAvailableStatus.INSTANCE
            else -> null
        }
    }

    /**
     * The analytics consent step's illustration (the content of privacy.ContentLambda kind 6) in [modifier]; the
     * art is a placeholder. [changed] holds the modifier's change flags in bits 1–3.
     */
    @JvmStatic
    fun b(modifier: util.Modifier2, composer: androidx.compose.runtime.s, changed: Int) {
        uimodifier.invokeComposable(composer) {
            androidx.compose.foundation.Image(
                androidx.compose.ui.res.painterResource(net.dalnora.app.R.drawable.ic_onboarding_analytics),
                null,
                androidx.compose.ui.Modifier.size(androidx.compose.ui.unit.Dp(120f)).then(modifier),
            )
        }
    }
}
