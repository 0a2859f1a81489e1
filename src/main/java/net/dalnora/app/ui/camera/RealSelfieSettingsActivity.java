/*
 * Settings screen that the camera activity starts for a result when its dalnora is not connected.
 * Between onStart and onStop it listens for connection changes. When the no-connection variant
 * sees its dalnora connect, it returns RESULT_OK. The caller treats the RESULT_CANCELED sent on
 * close or cancel as a refusal and finishes.
 */
package net.dalnora.app.ui.camera;

import android.os.Bundle;

import net.dalnora.app.R;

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
 * Started for a result. It returns RESULT_OK when the dalnora connects (no-connection variant
 * only) and RESULT_CANCELED on close or cancel.
 */
public class RealSelfieSettingsActivity extends BaseSelfieActivity implements SelfieNoConnectionFragment.NoConnectionListener, SelfieNoPermissionsFragment.NoPermissionsListener {
	// 0 shows the no-connection screen, any other value the no-permissions screen
	private int fragmentType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_real_selfie);

		// A missing extra gives 0, which selects the no-connection screen.
		fragmentType = getIntent().getIntExtra("fragment_type", 0);

		if (!FragmentHelper.hasFragment(this)) {
			if (fragmentType == 0) {
				FragmentHelper.addFragment(this, new SelfieNoConnectionFragment());
			}
			else {
				FragmentHelper.addFragment(this, new SelfieNoPermissionsFragment());
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Only the no-connection variant checks Bluetooth.
		if (fragmentType == 0) {
			checkBluetooth();
		}
		dalnoraManager.setListener(dalnoraListener);
	}

	@Override
	protected void onStop() {
		super.onStop();
		dalnoraManager.setListener((DalnoraListener) null);
	}

	@Override
	public void close() {
		// Closing reports the same RESULT_CANCELED as cancelling.
		onCancel();
	}

	@Override
	protected void onCancel() {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public String getScreenName() {
		return "SelfieSettings";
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
			// Only the no-connection variant reacts, and only to this activity's own dalnora
			// becoming connected. Any other state or dalnora is ignored, so the screen stays open.
			if (fragmentType == 0 && dalnora.getId() == dalnoraId && dalnora.getConnectionState() == Dalnora.ConnectionState.CONNECTED) {
				setResult(RESULT_OK);
				finish();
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
