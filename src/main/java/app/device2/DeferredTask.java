/*
 * Runs one of three deferred actions selected by kind, casting target and argument to the types
 * that kind expects. Kind 0 writes protocol 5 configuration options once a configuration read has
 * finished. Kind 1 loads a state JSON into the Realm database, updates the active state and
 * completes the result callback. Any other kind replaces the listener attached to a pending
 * completer. A target or argument of the wrong type for its kind fails with ClassCastException in
 * run.
 */
package app.device2;

import androidx.camera.core.CameraControl.OperationCanceledException;

import app.logging.DalnoraUiHelpers;
import bx.HlvPacket;
import com.google.android.gms.internal.measurement.x3_2;
import app.support.TaggedDispatcher;
import storage.RealmProvider;
import app.camera.core.IndexedRunnable;
import io.realm.k0_2;
import ble.uuids.CharacteristicKeys;
import org.json.JSONObject;
import app.bonding.state.CharacteristicId;
import app.bonding.state.CharacteristicValue;
import app.dispatch3.LoadStateTransaction;
import sync.SyncQueueProcessor;
import sync.UserStateHandler;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import ble.commands.CharacteristicDispatcher;
import camera.e1_2;
import camera.h1_2;
import camera.m_2;

import java.util.ArrayList;
import java.util.HashSet;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object argument;

    /**
     * Parameter order is kind, target, argument, flag; the fields are assigned in a different
     * order.
     */
    public DeferredTask(int kind, Object target, Object argument, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ConfigHandlerV5 configHandlerV5 = (ConfigHandlerV5) this.target;
                boolean channel = this.flag;
                IndexedRunnable callback = (IndexedRunnable) this.argument;
                DalnoraUiHelpers.logDebug("jx.h", "readDalnoraConfig completed, writing options [" + configHandlerV5.describe() + "]");
                // With flag false, a two-byte packet of type 21 (logged as the connection
                // interval) is sent ahead of the same options that writeUserOptions builds. For
                // example, with selfie off, double-click enabled and a loop product with the LED
                // on, the list is [21:{1,184}, 20:{0}, 18:{1}, 19:{30}].
                if (!channel) {
                    DalnoraUiHelpers.logDebug("jx.h", "Writing connection interval and options.");
                    ArrayList arrayList = new ArrayList<>();
                    byte[] bArr2 = {(byte) 1, (byte) 184};
                    arrayList.add(new HlvPacket((byte) 21, bArr2));
                    arrayList.add(new HlvPacket((byte) 20, new byte[]{configHandlerV5.config.selfieMode ? (byte) 1 : (byte) 0}));
                    arrayList.add(new HlvPacket((byte) 18, new byte[]{!configHandlerV5.config.doubleClickDisabled ? (byte) 1 : (byte) 0}));
                    if (configHandlerV5.config.isLoopProduct()) {
                        arrayList.add(new HlvPacket((byte) 19, new byte[]{configHandlerV5.config.ringLedEnabled ? (byte) 30 : (byte) 0}));
                    }
                    CharacteristicDispatcher transport = configHandlerV5.transport;
                    CharacteristicId characteristicId = CharacteristicKeys.CONFIGURATION;
                    byte[] data = x3_2.J(arrayList);
                    transport.write(characteristicId, new CharacteristicValue(data), new TaggedDispatcher(12, configHandlerV5, callback));
                } else {
                    // With flag true, only the options are written, without packet 21. Both paths
                    // finish through TaggedDispatcher tag 12 with the same callback.
                    configHandlerV5.writeUserOptions(callback);
                }
                return;
            }
            case 1: {
                UserStateHandler userStateHandler = (UserStateHandler) this.target;
                JSONObject data = (JSONObject) this.argument;
                boolean active = this.flag;
                SyncQueueProcessor syncQueueProcessor = userStateHandler.stateProcessor;
                Boolean isActive = active;
                DalnoraUiHelpers.logInfo("s40.d", "loadStateJSON");
                k0_2 realm = RealmProvider.open();
                // If the transaction throws, the Realm is closed, any close failure is attached as
                // suppressed and the original error is rethrown. In that case the active state is
                // not updated and the callback is not completed.
                try {
                    if (realm.l0.isAutoRefresh()) {
                        realm.G(false);
                    }
                    realm.a0(new LoadStateTransaction(2, syncQueueProcessor, data));
                } catch (Throwable th) {
                    try {
                        realm.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                // These steps are reached only after the transaction has succeeded; the callback
                // is then completed with "ok".
                realm.close();
                syncQueueProcessor.activeState.update(isActive);
                userStateHandler.resultCallback.complete("ok", 0, true);
                return;
            }
            default: {
                h1_2 control = (h1_2) this.target;
                boolean turnOn = this.flag;
                Completer tokenSource = (Completer) this.argument;
                m_2 cameraControl = control.a;
                e1_2 listener = control.u_3;
                ((HashSet) cameraControl.b.b).remove(listener);
                control.t = turnOn;
                // When control.d is false, the completer fails with OperationCanceledException and
                // no listener is added.
                if (!control.d) {
                    tokenSource.setException(new OperationCanceledException("Camera is not active."));
                } else {
                    long jB = control.a.B();
                    // The new listener is kept in u_3 so that the next run can remove it.
                    e1_2 newListener = control.u_3 = new e1_2(control, jB, tokenSource);
                    control.a.p(newListener);
                }
                return;
            }
        }
    }

    /**
     * Always builds a kind 1 task; the Long parameter is not stored.
     */
    public DeferredTask(UserStateHandler userStateHandler, JSONObject data, Long number, boolean flag) {
        this.kind = 1;
        this.target = userStateHandler;
        this.argument = data;
        this.flag = flag;
    }
}
