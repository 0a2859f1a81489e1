package net.dalnora.app.ui.camera;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;

import net.dalnora.app.ui.base.BaseActivity;
import net.dalnora.app.util.BluetoothUtils;

/**
 * Base of the camera screens of one dalnora, whose id comes in the "dalnora_id" extra. The
 * camera needs the dalnora connected, so the screens ask to turn Bluetooth on and cancel when
 * the user refuses.
 */
public abstract class BaseSelfieActivity extends BaseActivity {

    private static final int REQUEST_ENABLE_BLUETOOTH = 1001;

    /** Id of the dalnora whose button takes the pictures; 0 when the extra is missing. */
    protected long dalnoraId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dalnoraId = getIntent().getLongExtra("dalnora_id", 0L);
    }

    /** Asks to turn Bluetooth on when it is off; refusing cancels the screen. */
    protected void checkBluetooth() {
        if (!BluetoothUtils.isBluetoothEnabled()) {
            try {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH);
            } catch (RuntimeException e) {
                // No screen to ask with, or not permitted: the camera can't work without it.
                onCancel();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BLUETOOTH && resultCode != RESULT_OK) {
            onCancel();
        }
    }

    /** Leaves the screen after the user refused what the camera needs. */
    protected abstract void onCancel();
}
