/*
 * Runnable that resets one field of a DeviceStatusHandler: kind 0 clears ringStarted and any other
 * kind zeroes lastLevel, the reverse of CounterResetRunnable.
 */
package app.device2;

public final class FlagClearRunnable implements Runnable {
    public final int kind;
    public final DeviceStatusHandler handler;

    public FlagClearRunnable(DeviceStatusHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.handler.ringStarted = false;
                return;
            default:
                this.handler.lastLevel = 0;
                return;
        }
    }
}
