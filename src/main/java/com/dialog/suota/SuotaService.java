/*
 * Runs one firmware update over Bluetooth LE for each start command and reports its course through
 * local broadcasts. onStartCommand registers three local receivers, for connection state, GATT
 * updates and progress. It then builds a SuotaManager from the intent extras and opens a GATT
 * connection whose callback gets both this service and that manager. The receivers turn those
 * internal intents into the public progress, completed and error broadcasts, and any disconnect
 * stops the service. onDestroy disconnects and closes the GATT handle and unregisters the
 * receivers, and setGatt keeps at most one handle open.
 */
package com.dialog.suota;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dialog.suota.bluetooth.SuotaGattCallback;
import com.dialog.suota.bluetooth.SuotaManager;
import com.dialog.suota.data.SuotaFiles;

import net.dalnora.logging.Logger;

import java.io.IOException;

public class SuotaService extends Service {

    private static final String TAG = SuotaService.class.getName();

    /**
     * Extras read by onStartCommand: the device address, the raw resource id of the image, and the
     * memory bank number, which defaults to 0.
     */
    public static final String EXTRA_ADDRESS = "com.dialog.suota.SuotaService.extra.EXTRA_ADDRESS";
    public static final String EXTRA_FILE_RES_ID = "com.dialog.suota.SuotaService.extra.EXTRA_FILE_RES_ID";
    public static final String EXTRA_MEMORY_BANK = "com.dialog.suota.SuotaService.extra.EXTRA_MEMORY_BANK";

    /**
     * These actions go out only through LocalBroadcastManager, so listeners must register there to
     * receive them.
     */
    public static final String BROADCAST_COMPLETED = "com.dialog.suota.SuotaService.broadcast.BROADCAST_COMPLETED";
    public static final String BROADCAST_PROGRESS = "com.dialog.suota.SuotaService.broadcast.BROADCAST_PROGRESS";
    public static final String BROADCAST_ERROR = "com.dialog.suota.SuotaService.broadcast.BROADCAST_ERROR";

    /**
     * The error code is 0 when the link dropped before the update finished and -1 when setup
     * threw.
     */
    public static final String EXTRA_ERROR_CODE = "com.dialog.suota.SuotaService.extra.EXTRA_ERROR_CODE";
    public static final String EXTRA_PROGRESS = "com.dialog.suota.SuotaService.extra.EXTRA_PROGRESS";
    public static final String EXTRA_PHASE = "com.dialog.suota.SuotaService.extra.EXTRA_PHASE";

    /**
     * Current connection handle; replace it only through setGatt so that the old handle is closed.
     */
    private BluetoothGatt gatt = null;

    /**
     * Kept in fields so that a later start command or onDestroy can unregister them.
     */
    private BroadcastReceiver connectionStateReceiver;
    private BroadcastReceiver bluetoothGattReceiver;
    private BroadcastReceiver progressReceiver;

    /**
     * Replaced on every start command and read by the receivers below.
     */
    SuotaManager updater;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(TAG, "onStartCommand " + intent);
        // Without an intent there are no extras to work with; stopSelf(startId) stops the service
        // only if this is the latest start.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        // A repeated start replaces all three receivers, which are always created together, so the
        // old ones are removed first to stop intents being handled twice.
        if (connectionStateReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionStateReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(bluetoothGattReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
        }

        connectionStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing state extra counts as a disconnect.
                int connectionState = intent.getIntExtra("state", BluetoothProfile.STATE_DISCONNECTED);
                Logger.info(TAG, "connectionStateReceiver " + connectionState);
                if (connectionState == BluetoothProfile.STATE_CONNECTED) {
                    broadcastProgress(0, "CONNECTED");
                } else if (connectionState == BluetoothProfile.STATE_DISCONNECTED) {
                    // A disconnect after a finished update is the expected end of the process
                    if (updater.finished) {
                        broadcastCompleted();
                    } else {
                        broadcastError(0);
                    }
                    // Every disconnect, finished or not, stops the service, and onDestroy then
                    // closes the GATT handle.
                    stopSelf();
                }
            }
        };

        bluetoothGattReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.debug(TAG, "bluetoothGattReceiver " + intent);
                // Every GATT intent goes to the manager, which decides the next update step.
                updater.onGattUpdate(intent);
            }
        };

        progressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int progress = intent.getIntExtra("progess", 0);
                broadcastProgress(progress, "SENDING");
            }
        };

        // Registered before the connection is opened, so intents sent early in the connection are
        // not missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(connectionStateReceiver,
                new IntentFilter("ConnectionState"));
        LocalBroadcastManager.getInstance(this).registerReceiver(bluetoothGattReceiver,
                new IntentFilter("BluetoothGattUpdate"));
        LocalBroadcastManager.getInstance(this).registerReceiver(progressReceiver,
                new IntentFilter("ProgressUpdate"));

        // Any exception during setup, such as an invalid address passed to getRemoteDevice, is
        // reported as error -1 and stops the service.
        try {
            String address = intent.getStringExtra(EXTRA_ADDRESS);
            BluetoothAdapter mBluetoothAdapter =
                    ((BluetoothManager) getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
            int memoryDevice = intent.getIntExtra(EXTRA_MEMORY_BANK, 0);
            int imageResourceId = intent.getIntExtra(EXTRA_FILE_RES_ID, 0);
            updater = new SuotaManager(this);
            updater.setDevice(bluetoothDevice);
            // Resource id 0 means no image is loaded here. An IOException is only printed, and
            // setup goes on with whatever file the manager already holds.
            if (imageResourceId != 0) {
                try {
                    updater.setFile(SuotaFiles.loadFromResource(this, imageResourceId));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Block size, GPIO numbers and image bank are fixed. Of the update settings, only the
            // memory bank comes from the intent.
            updater.getFile().setBlockSize(240);
            updater.setMemoryBank(memoryDevice);
            updater.setMisoGpio(3);
            updater.setMosiGpio(5);
            updater.setCsGpio(6);
            updater.setSckGpio(0);
            updater.setImageBank(0);
            broadcastProgress(0, "CONNECTING");
            // autoConnect is false, so this is a direct connection attempt. setGatt closes any
            // handle left from an earlier start.
            setGatt(
                    bluetoothDevice.connectGatt(this, false, new SuotaGattCallback(this, updater)));
        } catch (Exception e) {
            Logger.error(TAG, "Error in setup", e);
            broadcastError(-1);
            stopSelf();
        }

        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        // Disconnect comes before close, so the link is dropped before the handle is released.
        if (getGatt() != null) {
            getGatt().disconnect();
            getGatt().close();
        }
        // An IllegalArgumentException while unregistering is only printed, so super.onDestroy
        // still runs.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionStateReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(bluetoothGattReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public void logMessage(String message) {
        Logger.info(TAG, "[SUOTA/LOG] "+ message);
    }

    /**
     * Phases sent by this class are CONNECTING, CONNECTED and SENDING. The first two always carry
     * progress 0.
     */
    public void broadcastProgress(int progess, String phase) {
        Logger.info(TAG, "[SUOTA/PROGRESS] " + progess);
        Intent intentL = new Intent(BROADCAST_PROGRESS);
        intentL.putExtra(EXTRA_PROGRESS, progess);
        intentL.putExtra(EXTRA_PHASE, phase);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intentL);
    }

    public void broadcastCompleted() {
        Logger.info(TAG, "[SUOTA/COMPLETED]");
        Intent intentL = new Intent(BROADCAST_COMPLETED);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intentL);
    }

    public void broadcastError(int error) {
        Logger.info(TAG, "[SUOTA/ERROR] " + error);
        Intent intentL = new Intent(BROADCAST_ERROR);
        intentL.putExtra(EXTRA_ERROR_CODE, error);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intentL);
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    /**
     * A different non-null or null argument first disconnects and closes the old handle. Passing
     * the handle already held changes nothing.
     */
    public void setGatt(BluetoothGatt gatt) {
        if (this.gatt != null && gatt != this.gatt) {
            this.gatt.disconnect();
            this.gatt.close();
        }
        this.gatt = gatt;
    }
}
