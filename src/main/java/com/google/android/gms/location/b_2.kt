package com.google.android.gms.location

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.s
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.BundleCompat
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import uimodifier.invokeComposable
import java.util.Date
import kotlin.time.Duration

/**
 * The program's merged helpers: reading a parcelable from a bundle on every API level, the Hilt
 * view model factory for a composable's owner and whether the phone has a camera flash.
 */
object b_2 {
    /**
     * The parcelable stored under [key] in [bundle] as an instance of [clazz]; null when absent
     * or of another type.
     */
    @JvmStatic
    fun <T> d0(bundle: Bundle, key: String, clazz: Class<T>): T? =
        BundleCompat.getParcelable(bundle, key, clazz)

    /**
     * The factory for Hilt view models scoped to [owner]: the owner's default factory wrapped so
     * injected view models can be made; null when the owner supplies no default factory.
     */
    @JvmStatic
    @Composable
    fun T(owner: ViewModelStoreOwner): ViewModelProvider.Factory? =
        if (owner is HasDefaultViewModelProviderFactory) {
            HiltViewModelFactory(LocalContext.current, owner.defaultViewModelProviderFactory)
        } else {
            null
        }

    /** [T] for callers that pass the composer themselves. */
    @JvmStatic
    fun T(owner: ViewModelStoreOwner, composer: s): ViewModelProvider.Factory? = invokeComposable(composer) { T(owner) }

    /** Whether the phone has a camera flash that can serve as a flashlight. */
    @JvmStatic
    fun h0(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    /** The id of the first camera with a flash unit; null when there is none or the cameras can't be read. */
    @JvmStatic
    fun Y(context: Context): String? {
        val cameraManager = context.getSystemService(CameraManager::class.java) ?: return null
        return try {
            cameraManager.cameraIdList.firstOrNull {
                cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            }
        } catch (e: CameraAccessException) {
            null
        }
    }

    /**
     * Whether app hibernation (unused app restrictions) is on for this app: false before Android 11,
     * where there is none, and when the user exempted the app.
     */
    @JvmStatic
    fun g0(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !context.packageManager.isAutoRevokeWhitelisted

    /** The moment [duration] after [date]; a negative duration gives a moment before it. */
    @JvmStatic
    fun i0(duration: Duration, date: Date): Date = Date(date.time + duration.inWholeMilliseconds)
}
