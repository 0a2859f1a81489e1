/*
 * Configuration-phase handler that setupProfiles installs for protocols 3 and 4. start subscribes
 * to notifications on the configuration characteristic. sleep, unpair and dropConnection each
 * write a one-byte command to the control characteristic. User options are packed into a single
 * byte, and that byte is cached so an unchanged value is not written again.
 */
package app.device2;

import app.logging.DalnoraUiHelpers;
import bx.HlvPacket;
import com.google.android.gms.internal.measurement.x3_2;
import app.dispatch.Dispatcher;
import app.support.TaggedDispatcher;
import app.holder.ObjectHolder;
import app.adapter.TaggedDispatcher2;
import app.util.bytes.StatusFormatter;
import app.bonding.state.CharacteristicId;
import app.bonding.state.CharacteristicValue;
import app.device4.OptionsEncoder;
import app.ble.connection.BleUuids;
import app.ble.connection.ControlCallback;

public final class ConfigHandlerV4 extends ConfigHandler {
    public ControlCallback callback;
    /**
     * Cache of the last packed options byte written. The initial -1 lets the first write go ahead
     * unless the packed byte is itself -1.
     */
    public byte lastUserOptions = -1;

    @Override
    public final void start() {
        this.transport.enableNotifications(new CharacteristicId(BleUuids.CONFIGURATION), new Dispatcher(this, 7));
    }

    @Override
    public final void cancel() {
        // cancel reports true only to an observer left pending by unpair, then clears it so it is
        // notified at most once.
        ControlCallback bVar = this.callback;
        if (bVar != null) {
            bVar.notifyObserver(true);
            this.callback = null;
        }
    }

    @Override
    public final void sleep(ControlCallback observer) {
        this.transport.write(new CharacteristicId(BleUuids.CONTROL), new CharacteristicValue(new byte[]{-6}), new TaggedDispatcher(10, this, observer));
    }

    @Override
    public final void unpair(ControlCallback observer) {
        DalnoraUiHelpers.logDebug("jx.f", "dalnoraControlUnpair");
        // The observer is stored before the write so that cancel can still reach it if the handler
        // is torn down before the write completes.
        this.callback = observer;
        this.transport.write(new CharacteristicId(BleUuids.CONTROL), new CharacteristicValue(new byte[]{-2}), new ObjectHolder(8, this, observer, false));
    }

    @Override
    public final void dropConnection() {
        DalnoraUiHelpers.logDebug("jx.f", "dropConnection");
        this.transport.write(new CharacteristicId(BleUuids.CONTROL), new CharacteristicValue(new byte[]{-1}), new DispatchingCallback(this, 0));
    }

    @Override
    public final void writeUserOptions(Runnable responseCallback) {
        byte bA = OptionsEncoder.packOptional(this.config);
        DalnoraUiHelpers.logDebug("jx.f", "Writing options " + StatusFormatter.toBits(bA));
        // The cache is updated before the write is sent, so a later request with the same packed
        // byte is skipped whatever the outcome of this write.
        if (this.lastUserOptions == bA) {
            DalnoraUiHelpers.logDebug("jx.f", "writeUserOptions lastUserOptions match current write request, optimizing out");
            return;
        }
        this.lastUserOptions = bA;
        // The whole options payload is one packet of type 8 carrying the single packed byte.
        HlvPacket packet = new HlvPacket((byte) 8, new byte[]{bA});
        this.transport.write(new CharacteristicId(BleUuids.CONFIGURATION), new CharacteristicValue(x3_2.I(packet)), new TaggedDispatcher2(this, 29));
    }
}
