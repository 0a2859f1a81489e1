package net.dalnora.app.ui.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import net.dalnora.app.R;

import net.dalnora.logging.Logger;
import net.dalnora.app.util.BluetoothUtils;
import net.dalnora.app.ui.util.FragmentHelper;
import net.dalnora.model.model.Dalnora;
import net.dalnora.model.model.DalnoraManager.DalnoraEvent;
import net.dalnora.model.model.DalnoraManager.DalnoraListener;
import net.dalnora.model.model.DalnoraManager.ItemAction;
import net.dalnora.model.model.DalnoraManager.ShareAction;
import net.dalnora.model.model.Device;
import net.dalnora.model.model.DeviceShare;
import net.dalnora.model.model.Item;

/**
 * Camera screen for one dalnora. It finishes on any pause except one it caused itself by opening
 * the settings or picture screen.
 */
public class RealSelfieActivity extends BaseSelfieActivity implements SelfieFragment.CameraHost {
	public static Intent createIntent(Context context, Dalnora dalnora) {
		Intent intent = new Intent(context, RealSelfieActivity.class);
		intent.putExtra("dalnora_id", dalnora.getId());
		return intent;
	}

	/**
	 * onActivityResult uses this request code to recognise the settings screen's result.
	 */
	private int settingsRequestCode = 1;
	/**
	 * Set when settings returned cancelled; checkConnection then finishes instead of reopening
	 * settings.
	 */
	private boolean settingsDenied = false;
	private boolean launchingSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_real_selfie);

		// After recreation the fragment manager already holds the fragment, so it is added only
		// once.
		if (!FragmentHelper.hasFragment(this)) {
			FragmentHelper.addFragment(this, SelfieFragment.newInstance(dalnoraId));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		checkBluetooth();
		dalnoraManager.setListener(dalnoraListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared on every resume, so only a launch made since then keeps the activity alive
		// through onPause. The connection is checked after it, and after onActivityResult has set
		// the declined flag.
		launchingSettings = false;
		checkConnection();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any pause not caused by this activity's own launches ends it.
		if (!launchingSettings) {
			finish();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		dalnoraManager.setListener((DalnoraListener) null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.debug(TAG, "onActivityResult");
		if (requestCode == settingsRequestCode) {
			if (resultCode == RESULT_OK) {
				settingsDenied = false;
			}
			else if (resultCode == RESULT_CANCELED) {
				settingsDenied = true;
			}
		}
	}

	@Override
	public void close() {
		finish();
	}

	@Override
	public void showPicture(String pictureFilename, int pictureState) {
		// Set before starting the picture screen so the onPause that follows does not finish this
		// activity.
		launchingSettings = true;
		Intent intent = new Intent(this, RealSelfiePictureActivity.class);
		intent.putExtra("picture_filename", pictureFilename);
		intent.putExtra("picture_state", pictureState);
		startActivity(intent);
	}

	@Override
	protected void onCancel() {
		finish();
	}

	private void openSettings() {
		Intent intent = new Intent(getApplicationContext(), RealSelfieSettingsActivity.class);
		intent.putExtra("dalnora_id", dalnoraId);
		// 0 selects the settings screen's no-connection variant.
		intent.putExtra("fragment_type", 0);
		startActivityForResult(intent, settingsRequestCode);
	}

	@Override
	public String getScreenName() {
		return "Selfie";
	}

	private void checkConnection() {
		// If the dalnora is not connected and settings were not declined, settings opens. If they
		// were declined, the activity finishes whatever the connection state.
		if ((dalnoraManager.getChipolos().getDalnora(dalnoraId).getConnectionState() != Dalnora.ConnectionState.CONNECTED) && !settingsDenied) {
			launchingSettings = true;
			openSettings();
		}
		else if (settingsDenied) {
			finish();
		}
	}

	private DalnoraListener dalnoraListener = new DalnoraListener() {
		@Override
		public void onChipolosChanged() {

		}

		@Override
		public void onChipolosLoaded() {

		}

		@Override
		public void onConnectionStateChanged(Dalnora dalnora) {
			// Reacts only when this activity's dalnora drops while Bluetooth is on.
			if (dalnora.getId() == dalnoraId && dalnora.getConnectionState() != Dalnora.ConnectionState.CONNECTED && BluetoothUtils.isBluetoothEnabled()) {
				launchingSettings = true;
				openSettings();
			}
		}

		@Override
		public void onDalnoraUpdated(Dalnora dalnora) {

		}

		@Override
		public void onConfirmation(boolean confirmed, int itemId, String message) {

		}

		@Override
		public void onDalnoraEvent(Dalnora dalnora, DalnoraEvent dalnoraEvent) {
			// A SELFIE event for this dalnora resets the camera, but only if the fragment is
			// present and active.
			if (dalnora.getId() == dalnoraId && dalnoraEvent == DalnoraEvent.SELFIE) {
				Fragment takePictureFragment = FragmentHelper.findFragment(getSupportFragmentManager(), SelfieFragment.class);
				if (takePictureFragment != null && FragmentHelper.isActive(takePictureFragment)) {
					((SelfieFragment)takePictureFragment).resetCamera();
				}
			}
		}

		@Override
		public void onDeviceUpdated(Device device) {

		}

		@Override
		public void onItemAction(Item item, ItemAction itemAction, int i) {

		}

		@Override
		public void onShareAction(DeviceShare deviceShare, ShareAction shareAction) {

		}

	};
}
