/*
 * Configuration-phase handler for protocol 5. Control commands are one-byte writes to the control
 * characteristic. User options go to the configuration characteristic as a list of typed packets,
 * and their completion is routed through TaggedDispatcher tag 12 to the caller's Runnable. unpair
 * keeps its observer so that cancel can notify it with true and then clear it; sleep is not
 * supported. ProtocolV5Auth calls canSendConnectionInterval before deciding whether to append two
 * extra bytes to the passkey.
 */
package app.device2;

import app.coroutines.StatusCallback;
import app.logging.DalnoraUiHelpers;
import bx.HlvPacket;
import com.google.android.gms.internal.measurement.x3_2;
import app.support.TaggedDispatcher;
import ble.uuids.CharacteristicKeys;
import app.bonding.state.CharacteristicValue;
import app.ble.connection.ControlCallback;

import java.util.ArrayList;

public final class ConfigHandlerV5 extends ConfigHandler {
    public ControlCallback callback;

    @Override
    public final void cancel() {
        ControlCallback bVar = this.callback;
        if (bVar != null) {
            bVar.notifyObserver(true);
            this.callback = null;
        }
    }

    @Override
    public final void sleep(ControlCallback observer) {
        // Callers must not send sleep to a protocol 5 device, because this throws instead of
        // writing.
        throw new UnsupportedOperationException("Sleep command not supported in protocol 5");
    }

    @Override
    public final void unpair(ControlCallback observer) {
        DalnoraUiHelpers.logDebug("jx.h", "dalnoraControlUnpair");
        this.callback = observer;
        byte[] bArr = {-2};
        this.transport.write(CharacteristicKeys.CONTROL, new CharacteristicValue(bArr), new TaggedDispatcher(11, this, observer));
    }

    @Override
    public final void dropConnection() {
        DalnoraUiHelpers.logDebug("jx.h", "dropConnection");
        this.transport.write(CharacteristicKeys.CONTROL, new CharacteristicValue(new byte[]{-1}), new StatusCallback(this, 27));
    }

    @Override
    public final void writeUserOptions(Runnable responseCallback) {
        DalnoraUiHelpers.logDebug("jx.h", "Writing options.");
        // Packet 20 carries selfieMode and packet 18 carries the inverse of doubleClickDisabled.
        // For example, with selfie on and double-click disabled the list is [20:{1}, 18:{0}].
        ArrayList arrayList = new ArrayList<>();
        byte[] bArr2 = {this.config.selfieMode ? (byte) 1 : (byte) 0};
        arrayList.add(new HlvPacket((byte) 20, bArr2));
        arrayList.add(new HlvPacket((byte) 18, new byte[]{!this.config.doubleClickDisabled ? (byte) 1 : (byte) 0}));
        // Packet 19 is added only for loop products, carrying 30 when the ring LED is enabled and
        // 0 otherwise.
        if (this.config.isLoopProduct()) {
            arrayList.add(new HlvPacket((byte) 19, new byte[]{this.config.ringLedEnabled ? (byte) 30 : (byte) 0}));
        }
        byte[] bArrJ = x3_2.J(arrayList);
        this.transport.write(CharacteristicKeys.CONFIGURATION, new CharacteristicValue(bArrJ), new TaggedDispatcher(12, this, responseCallback));
    }

    /* The connection interval may be sent only to a fully known device that is reconnecting. */
    public final boolean canSendConnectionInterval() {
        // Every one of the six conditions must pass. For example, a device with all info fields
        // and a listener set but isRePair true gets false.
        return (this.config.hardwareRevision == null || this.config.firmwareVersionInfo == null || this.config.hardwareInfo == null || this.connection.isPairAsNew || this.connection.isRePair || this.config.listener == null) ? false : true;
    }
}
