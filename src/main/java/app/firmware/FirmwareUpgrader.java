package app.firmware;

import com.google.android.libraries.places.internal.ja0;

import layout.DispatchHandler;

import image.ImageInfo;

import link.McuTransport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import upgrade.ImageSelectCommand;
import upgrade.McuCommand;

import upgrade.UpgradeCallback;

import upgrade.Item;

public final class FirmwareUpgrader {

    public static final Logger logger = LoggerFactory.getLogger(FirmwareUpgrader.class);

    public final UpgradeState state;
    /**
     * Mode codes map 1 to TEST_ONLY, 2 to CONFIRM_ONLY, 3 to TEST_AND_CONFIRM and 4 to NONE, so
     * the default 3 is TEST_AND_CONFIRM. Any other value makes startUpgrade throw.
     */
    public int mode = 3;

    public FirmwareUpgrader(McuTransport connection, UpgradeCallback upgradeCallbacks) {
        this.connection = connection;
        DispatchHandler transport = new DispatchHandler(26);
        this.transport = transport;
        transport.secondary = upgradeCallbacks;
        this.state = new UpgradeState(transport);
    }

    public final McuTransport connection;

    public final DispatchHandler transport;

    public synchronized void startUpgrade(ImageInfo imageInfo, ja0 callbacks) {
        // An Item with a non-null command in state.Y marks a running upgrade. Because the method
        // is synchronized, the check and the store below cannot interleave with another call on
        // this instance.
        Item item = (Item) this.state.Y;
        if ((item != null ? (McuCommand) item.command : null) != null) {
            logger.warn("Firmware upgrade is already in progress");
            return;
        }
        transport.onUpgradeStarted(this);

        UpgradeState upgradeState = this.state;
        McuTransport connectionRef = this.connection;

        int mode = this.mode;
        String modeName;
        String format;

        switch (mode) {
            case 1:
                modeName = "TEST_ONLY";
                format = "Starting DFU, mode: {}";
                break;
            case 2:
                modeName = "CONFIRM_ONLY";
                format = "Starting DFU, mode: {}";
                break;
            case 3:
                modeName = "TEST_AND_CONFIRM";
                format = "Starting DFU, mode: {}";
                break;
            case 4:
                modeName = "NONE";
                format = "Starting DFU, mode: {}";
                break;
            default:
                // An unmapped mode throws NullPointerException after onUpgradeStarted has already
                // run, but before any Item is stored.
                throw null;
        }
        UpgradeState.logger.info(format, modeName);

        ImageSelectCommand command = new ImageSelectCommand(mode, imageInfo);
        Item item2 = new Item(upgradeState, connectionRef, callbacks);
        // Stored before execute runs, because the in-progress check above reads this field.
        upgradeState.Y = item2;
        command.execute(item2);

    }

}
