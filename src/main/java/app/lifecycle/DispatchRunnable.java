package app.lifecycle;

import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.IntentSender;

import androidx.appcompat.app.a0_2;

import app.activityresult.RegisteredCallback;
import app.activityresult.ResultCallback;
import app.ble.config.BleDalnoraConfig;
import app.ble.connection.BleDalnora;
import app.ble.connection.BleDalnoraListener;
import app.camera.core.CameraCallback;
import app.camera.core.CaptureFailure;
import app.camera.core.CaptureResult;
import app.dalnora.connection.Dalnora;
import app.dalnora.connection.DelayedRemovalTracker;
import app.dalnora.connection.DeviceManager;
import app.coroutines.FlingController;
import app.logging.DalnoraUiHelpers;
import app.logging.Logger2;

import camera.SessionCallback;

import contract.ImmediateResult;

import java.util.Date;

import listeners.IndexedListener;

import c40.LogTag;

import net.dalnora.domain.dalnora.DalnoraId;

import updates.UpdateEvent;

/**
 * Defers one call chosen by kind. target and payload are cast to kind-specific types, so a
 * mismatched kind throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {

    public final Object target;
    public final Object payload;
    public final int index;
    public final int kind;

    public DispatchRunnable(Object obj, int i3, Object obj2, int i4) {
        this.kind = i4;
        this.target = obj;
        this.index = i3;
        this.payload = obj2;
    }

    /**
     * Same fields as the other constructor. Only the order of payload and index differs.
     */
    public DispatchRunnable(Object obj, Object obj2, int i3, int i4) {
        this.kind = i4;
        this.target = obj;
        this.payload = obj2;
        this.index = i3;
    }

    @Override
    public final void run() {
        ResultCallback resultCallback = null;
        int i4 = this.index;
        Object obj = this.payload;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                AuthCallback authCallback = (AuthCallback) obj2;
                ImmediateResult immediateResult = (ImmediateResult) obj;
                Object obj3 = immediateResult.value;
                String str = (String) authCallback.requestCodeToKey.get(i4);
                // A request code with no key is dropped without any effect.
                if (str != null) {
                    RegisteredCallback registeredCallback = (RegisteredCallback) authCallback.keyToCallback.get(str);
                    if (registeredCallback != null) {
                        resultCallback = registeredCallback.callback;
                    }
                    // With no live callback, the value is stored in parsedResults under the key
                    // and its pending entry is removed.
                    if (resultCallback == null) {
                        authCallback.pendingResults.remove(str);
                        authCallback.parsedResults.put(str, obj3);
                        break;
                    } else {
                        ResultCallback resultCallback2 = registeredCallback.callback;
                        // The result is delivered only while the key is marked launched. Removing
                        // the mark makes a second result for that key a no-op.
                        if (authCallback.launchedKeys.remove(str)) {
                            resultCallback2.onResult(obj3);
                            break;
                        }
                    }
                }
                break;
            case 1:
                AuthCallback authCallback2 = (AuthCallback) obj2;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) obj;
                // The exception comes back as a result with code 0 under the intent-sender action,
                // not as a thrown exception.
                authCallback2.dispatchResult(i4, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
                break;
            case 2:
                no.nordicsemi.android.support.v18.scanner.c_2 scanCallbackWrapper = (no.nordicsemi.android.support.v18.scanner.c_2) obj2;
                ScanResult scanResult = (ScanResult) obj;
                // The platform ScanResult is converted to the compat type before it is passed on
                // with the index.
                no.nordicsemi.android.support.v18.scanner.ScanResult compatScanResult = ((no.nordicsemi.android.support.v18.scanner.f_2) no.nordicsemi.android.support.v18.scanner.b_2.r()).z(scanResult);
                scanCallbackWrapper.b.a(i4, compatScanResult);
                break;
            case 3:
                ((IndexedListener) ((FlingController) obj2).listener).onItem(i4, obj);
                break;
            case 4:
                DelayedRemovalTracker delayedRemovalTracker = (DelayedRemovalTracker) obj2;
                DalnoraId dalnoraId = (DalnoraId) obj;
                DeviceManager deviceManager = delayedRemovalTracker.service;
                Dalnora dalnora = deviceManager.dalnoraRepository.getDalnora(dalnoraId.getLongId());
                // If the Dalnora is no longer in the repository, nothing is read and no repeat is
                // scheduled.
                if (dalnora != null) {
                    LogTag logTag = Logger2.fileLogWriter;
                    if (Logger2.isLoggable(3)) {
                        Logger2.log(3, "Read battery for " + dalnora.bluetoothAddress + ". repeats: " + i4, null);
                    }
                    DalnoraUiHelpers.logVerbose("r40.o", "readBattery " + dalnora);
                    BleDalnoraListener bleDalnoraListener = deviceManager.bleManager;
                    BleDalnoraConfig bleDalnoraConfig = dalnora.bleDalnoraConfig;
                    bleDalnoraListener.getClass();
                    DalnoraUiHelpers.logInfo("yw.j", "readBattery " + bleDalnoraConfig);
                    BleDalnora dalnoraConnection = bleDalnoraListener.findConnection(bleDalnoraConfig);
                    // The read is skipped when there is no connection or state, but the countdown
                    // below still proceeds.
                    if (dalnoraConnection != null) {
                        a0_2 connectionState = dalnoraConnection.state;
                        if (connectionState != null) {
                            connectionState.y();
                        }
                    }
                    // index counts the remaining reads. Starting at 3 gives a read at 3, 2 and 1,
                    // and only the last one stamps and saves renewalDate. 0 or less also stamps.
                    if (i4 > 1) {
                        delayedRemovalTracker.scheduleRemoval(i4 - 1, dalnoraId);
                    } else {
                        dalnora.renewalDate = new Date();
                        deviceManager.database.G(dalnora);
                    }
                }
                break;
            case 5:
                ((CameraCallback) obj2).onCaptureCompleted(i4, (CaptureResult) obj);
                break;
            case 6:
                ((CameraCallback) obj2).onCaptureFailed(i4, (CaptureFailure) obj);
                break;
            default:
                ((SessionCallback) obj2).handle((UpdateEvent) obj, i4);
                break;
        }
    }
}
