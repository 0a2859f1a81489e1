package com.google.android.gms.internal.measurement

import android.app.Activity
import app.dalnora.connection.DalnoraModel
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import o00.DalnoraIcon
import o00.Face

/**
 * The program's merged helpers: state and argument checks, the future adapter, the injected
 * receivers' application component, the time elapsed since a moment, turning Bluetooth on and
 * the bitmap of a dalnora's icon.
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

    /**
     * The bitmap of a dalnora's [icon], [size] px square when given (else at its own size). A
     * custom face is its logo; the callers fill the [color] behind it themselves. A dalnora without
     * a face ([app.api.ApiError]) shows its tag's picture, the light or dark one for that [color].
     */
    @JvmStatic
    fun R(icon: DalnoraIcon, context: Context, color: Int, size: Int?): Bitmap {
        val logo = if (icon is app.api.ApiError) {
            android.graphics.BitmapFactory.decodeResource(context.resources, app.compat2.AppHelpers.getTagIconRes(icon.type, color))
        } else {
            (icon as Face).bitmap
        }
        return if (size == null) logo else Bitmap.createScaledBitmap(logo, size, size, true)
    }

    /**
     * The model of a dalnora from its product id, model code (hardware version string) and hardware
     * generation, as ScreenHelpers.toProductType does for DalnoraDetails.
     */
    @JvmStatic
    fun W(productId: DalnoraProductId, modelCode: String?, generation: Int): DalnoraModel {
        // Product ids are checked before model codes, so a POP, LOOP, LOOP_MERCEDES_BENZ or
        // CARD_V2 id overrides any model code.
        if (productId == DalnoraProductId.POP) return DalnoraModel.POP
        if (productId == DalnoraProductId.LOOP) return DalnoraModel.LOOP
        if (productId == DalnoraProductId.LOOP_MERCEDES_BENZ) return DalnoraModel.LOOP_MERCEDES_BENZ
        if (productId == DalnoraProductId.CARD_V2) return DalnoraModel.CARD_V2

        when (modelCode) {
            "D8", "D9" -> return DalnoraModel.ONE
            "E1", "D4", "D10" -> return DalnoraModel.CARD
            "E2", "R1", "O1", "O2", "D3", "N3" -> return DalnoraModel.CLASSIC
            "K1", "D2", "N2" -> return DalnoraModel.PLUS
            "N1" -> return DalnoraModel.SHAKE
        }

        // Unknown model codes fall back to the hardware generation: 5 or higher gives POP, 4 gives
        // ONE and 3 gives CLASSIC. Anything lower, including 0, gives SHAKE.
        if (generation >= 5) return DalnoraModel.POP
        if (generation == 4) return DalnoraModel.ONE
        return if (generation == 3) DalnoraModel.CLASSIC else DalnoraModel.SHAKE
    }
}
