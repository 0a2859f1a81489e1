/*
 * Holds observable holders for out-of-range state, alarm, locating, connection, battery and device
 * info. Each holder sits in two fields that point to the same object. Using the loaded device
 * info, it reports whether out-of-range alerts are enabled and changes that setting:
 * setOutOfRangeEnabled starts a device update through CoroutineLauncher, updates outOfRange and
 * logs a Firebase event that says whether the required sensors are present. deviceState must hold
 * info before any change takes effect.
 */
package app.outofrange;

import android.app.Application;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.j1_2;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.n0_2;

import app.analytics.AnalyticsExtensions;
import app.analytics3.OutOfRangeAnalytics;
import coroutines.CoroutineLauncher;
import app.dalnora.info.DalnoraInfo;
import app.flow2.DeviceActionContinuation;
import kotlin.Pair;
import helpers.UiHelpers;

import camera.LifecycleHost;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class OutOfRangeViewModel extends androidx.lifecycle.AndroidViewModel {
    public final OutOfRangeAnalytics analyticsTracker;
    /**
     * Each public holder and its Internal twin are assigned the same object in the constructor;
     * the shown code writes only through outOfRangeInternal.
     */
    public final n0_2 battery;
    public final n0_2 batteryInternal;
    public final n0_2 connected;
    public final n0_2 connectedInternal;
    public final n0_2 deviceState;
    public final n0_2 deviceStateInternal;
    public final m0_2 debounceTrigger;
    public final LifecycleHost sensorManager;
    public final j1_2 savedState;
    public final UserExitTimeRepository scheduler;
    public final n0_2 outOfRange;
    public final n0_2 outOfRangeInternal;
    public final n0_2 alarmRinging;
    public final n0_2 alarmRingingInternal;
    public final n0_2 locating;
    public final n0_2 locatingInternal;
    public boolean outOfRangeAlertEnabled;


    public OutOfRangeViewModel(Application application, OutOfRangeAnalytics outOfRangeAnalytics, LifecycleHost lifecycleHost, j1_2 savedStateHandle, UserExitTimeRepository userExitTimeRepository) {
        super(application);
        this.analyticsTracker = outOfRangeAnalytics;
        this.sensorManager = lifecycleHost;
        this.savedState = savedStateHandle;
        this.scheduler = userExitTimeRepository;
        n0_2 outOfRangeData = new n0_2();
        this.outOfRangeInternal = outOfRangeData;
        this.outOfRange = outOfRangeData;
        n0_2 alarmRingingData = new n0_2();
        this.alarmRingingInternal = alarmRingingData;
        this.alarmRinging = alarmRingingData;
        n0_2 locatingData = new n0_2();
        this.locatingInternal = locatingData;
        this.locating = locatingData;
        n0_2 connectedData = new n0_2();
        this.connectedInternal = connectedData;
        this.connected = connectedData;
        n0_2 batteryData = new n0_2();
        this.batteryInternal = batteryData;
        this.battery = batteryData;
        n0_2 deviceStateData = new n0_2();
        this.deviceStateInternal = deviceStateData;
        this.deviceState = deviceStateData;
        this.debounceTrigger = new m0_2(1);
    }


    /**
     * Does nothing while no DeviceInfo is loaded or the switch already equals z. Otherwise it
     * launches the device update, sets outOfRange to z right after the launch call, and logs one
     * enable or disable event.
     */
    public final void setOutOfRangeEnabled(boolean z) {
        DalnoraInfo deviceInfo = (DalnoraInfo) this.deviceState.d();
        // Compared with the switch's current value (outOfRange, set at load and on each change), not the loaded snapshot.
        if (deviceInfo != null && !Boolean.valueOf(z).equals(this.outOfRange.d())) {
            // Starts DeviceActionContinuation with action 1, this view model, the loaded info and
            // the requested value.
            CoroutineLauncher.launch(a1_2.j(this), null, null, new DeviceActionContinuation(1, this, deviceInfo, null, z), 3);
            n0_2 enabledData = this.outOfRangeInternal;
            boolean booleanValue = z;
            // The guard above compares against outOfRange, so setting it here makes a repeat call
            // with the same value do nothing. For example, with outOfRange true,
            // setOutOfRangeEnabled(true) returns at once, and setOutOfRangeEnabled(false) launches
            // and logs out_of_range_disabled.
            enabledData.k(booleanValue);
            // The sensor check is sent as 1 or 0 under has_required_sensors, and the same value
            // goes with both the enable and the disable event.
            int hasSensors = UiHelpers.INSTANCE.hasRequiredSensors(getApplication()) ? 1 : 0;
            OutOfRangeAnalytics analytics = this.analyticsTracker;
            if (z) {
                FirebaseAnalytics firebaseAnalytics = analytics.firebaseAnalytics;
                Pair[] pairArr = {new Pair("has_required_sensors", Integer.valueOf(hasSensors))};
                AnalyticsExtensions.logEvent(firebaseAnalytics, "out_of_range_enabled", pairArr);
                return;
            }
            FirebaseAnalytics firebaseAnalytics2 = analytics.firebaseAnalytics;
            Pair[] pairArr2 = {new Pair("has_required_sensors", Integer.valueOf(hasSensors))};
            AnalyticsExtensions.logEvent(firebaseAnalytics2, "out_of_range_disabled", pairArr2);
        }
    }

    /**
     * Reads the loaded info's own flag rather than outOfRange, so the two can disagree until
     * deviceState changes. It returns true while no info is loaded.
     */
    public final boolean isOutOfRangeEnabled() {
        DalnoraInfo deviceInfo = (DalnoraInfo) this.deviceState.d();
        if (deviceInfo != null) {
            return deviceInfo.getAreOutOfRangeAlertsEnabled();
        }
        return true;
    }
}
