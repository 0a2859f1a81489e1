package app.device.action;

import app.compose.state.StateInitializer;
import app.dalnora.sync.SubprocessContent;

/**
 * Holds a shared content instance.
 */
public abstract class DeviceActionContent {

    /**
     * Shared content instance created with a fixed key.
     */
    public static final SubprocessContent defaultOptions;

    static {
        // Built once at class load. The key and the initializer argument are fixed, and every user
        // shares the result.
        StateInitializer initialVisibility = new StateInitializer(2);
        defaultOptions = new SubprocessContent(725735055, false, initialVisibility);
    }
}
