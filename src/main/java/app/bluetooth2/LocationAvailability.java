/*
 * Reports whether system location is switched on and whether the app holds the location permission
 * its platform level requires. isEnabled reads the secure location mode through the content
 * resolver and location manager kept in the holder. If that setting is missing, it falls back to
 * asking whether the network or GPS provider is on. isAvailable compares the device and target SDK
 * levels to decide between accepting either coarse or fine permission and requiring fine.
 */
package app.bluetooth2;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import ble.GattLogger;

import app.dalnora.core.MultiPurposeHolder;

public final class LocationAvailability implements FeatureState {

    public final MultiPurposeHolder host;
    public final permissions.PermissionContext permissionContext;
    public final int sdkVersion;
    public final boolean hasLocationPermissionCheck;

    public LocationAvailability(
            final MultiPurposeHolder host,
            final permissions.PermissionContext permissionContext,
            final int sdkVersion,
            final boolean hasLocationPermissionCheck) {
        this.host = host;
        this.permissionContext = permissionContext;
        this.sdkVersion = sdkVersion;
        this.hasLocationPermissionCheck = hasLocationPermissionCheck;
    }

    @Override
    public final boolean isEnabled() {
        // the location mode check only runs when the flag is unset and on API 23 or higher
        if (hasLocationPermissionCheck || sdkVersion < 23) {
            return true;
        }
        // The holder's secondary slot must hold the LocationManager and its primary slot the
        // ContentResolver, otherwise these casts throw ClassCastException.
        final LocationManager locationManager = (LocationManager) host.secondary;
        try {
            // Any mode other than off, such as battery saving or high accuracy, counts as enabled.
            return Settings.Secure.getInt(
                    (ContentResolver) host.primary, Settings.Secure.LOCATION_MODE)
                    != Settings.Secure.LOCATION_MODE_OFF;
        } catch (final Settings.SettingNotFoundException e) {
            GattLogger.log(5, e, "Could not use LOCATION_MODE check. Falling back to legacy method.");
            // After logging at level 5, location counts as enabled when either the network or the
            // GPS provider is on.
            return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
    }

    @Override
    public final boolean isAvailable() {
        /* Below API 29 (device or target SDK) coarse or fine location suffices,
         * from API 29 on fine location is required.
        */
        final Context context = permissionContext.context;
        // Starting at MAX_VALUE means that if the lookup fails, Math.min yields the device level.
        int targetSdkVersion = Integer.MAX_VALUE;
        try {
            targetSdkVersion = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).targetSdkVersion;
        } catch (final Throwable e) {
            // unknown target SDK is treated as the newest
        }
        // The lower level decides. For example, device 30 with target 28 gives 28, so coarse
        // permission alone is enough; device 30 with target 30 gives 30 and requires fine.
        if (Math.min(Build.VERSION.SDK_INT, targetSdkVersion) < 29) {
            return permissionContext.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) || permissionContext.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            return permissionContext.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }
}
