/*
 * Firmware-update service built on the Nordic DFU library's base service.
 */
package net.dalnora.ble.dalnora;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DalnoraDfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        // Supplies no activity class as the notification target.
        return null;
    }

}
