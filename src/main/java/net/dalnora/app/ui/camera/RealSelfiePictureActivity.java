/*
 * Full-screen host for SelfiePictureFragment, built from the picture file name and state that the
 * camera screen's showPicture puts in the intent. Going back to the camera simply finishes this
 * activity.
 */
package net.dalnora.app.ui.camera;

import android.os.Bundle;
import android.view.WindowManager;

import net.dalnora.app.R;

import net.dalnora.app.ui.base.BaseActivity;
import net.dalnora.app.ui.util.FragmentHelper;

public class RealSelfiePictureActivity extends BaseActivity implements SelfiePictureFragment.PictureListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_real_selfie);

		String pictureFileName = getIntent().getStringExtra("picture_filename");
		// The state is 0 when the extra is missing.
		int pictureState = getIntent().getIntExtra("picture_state", 0);

		// Adds the fragment only when none is present yet, so a second copy is never added.
		if (!FragmentHelper.hasFragment(this)) {
			FragmentHelper.addFragment(this, SelfiePictureFragment.newInstance(pictureFileName, pictureState));
		}
	}

	@Override
	public void returnToCamera() {
		finish();
	}

	@Override
	public String getScreenName() {
		return "RealSelfiePicture";
	}
}
