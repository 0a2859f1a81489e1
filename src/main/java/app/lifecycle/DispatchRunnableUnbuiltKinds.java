// Kinds of DispatchRunnable that no file constructs, moved out unchanged so the rest can build; left out of the build.
// (Only kind 4 is built: app/dalnora/connection/DelayedRemovalTracker.kt.)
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

final class DispatchRunnableUnbuiltKinds {

    static void run(DispatchRunnable r) {
        ResultCallback resultCallback = null;
        int i4 = r.index;
        Object obj = r.payload;
        Object obj2 = r.target;
        switch (r.kind) {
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
