/*
 * Runnable that resets one field of a DeviceStatusHandler: kind 0 zeroes lastLevel and any other
 * kind clears ringStarted. FlagClearRunnable maps the kinds the other way round.
 */
package app.device2;

public final class CounterResetRunnable implements Runnable {
    public final int kind;
    public final DeviceStatusHandler handler;

    public CounterResetRunnable(DeviceStatusHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.handler.lastLevel = 0;
                return;
            default:
                this.handler.ringStarted = false;
                return;
        }
    }
}
