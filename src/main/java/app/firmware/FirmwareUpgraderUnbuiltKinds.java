// Kinds of FirmwareUpgrader that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved by J5 (session 6, wave J) from app/firmware/FirmwareUpgrader.java: its constructor, the fields only it sets
// (connection, transport, state) and startUpgrade. No file constructs FirmwareUpgrader (grep "FirmwareUpgrader(":
// only its own constructor; the other mentions are app/dispatch3/TaskRunnerUnbuiltKinds.kt kind 27 and
// device/DeviceCallbacksUnbuiltKinds.kt/DeviceCallbacksLibraryCopies.kt, all left out; layout/DispatchHandler.kt and
// upgrade/UpgradeCallback.kt only type a parameter with it), and nothing calls startUpgrade (the app's upgrade runs
// through net.dalnora.model.model.DalnoraManager.startUpgrade). These members need names that exist nowhere in the
// tree (com.google.android.libraries.places.internal.ja0, image.ImageInfo, link.McuTransport, upgrade.Item); through
// them the upgrade/ commands (ImageSelectCommand, ValidateCommand, ValidationCallback, ResetCommand,
// ForcedResetCommand, DisconnectHandler, ...) and app/firmware/UpgradeState.java are reached by no built code either.

// Imports these members used in FirmwareUpgrader.java:
// import com.google.android.libraries.places.internal.ja0;
// import layout.DispatchHandler;
// import image.ImageInfo;
// import link.McuTransport;
// import upgrade.ImageSelectCommand;
// import upgrade.McuCommand;
// import upgrade.UpgradeCallback;
// import upgrade.Item;

    public final UpgradeState state;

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
