/*
 * Runs a selfie camera screen: onCreateView builds a camera controller and a preview view inside
 * flCameraPreview, wires the zoom slider, flash, rotate, close and preview buttons, and creates
 * the shake and orientation sensors. The camera and sensors follow the lifecycle. onResume
 * registers the orientation sensor, and onPause turns off shake detection, unregisters orientation
 * and releases the camera. The controller's onCameraStarted callback turns shake detection back
 * on. Each taken picture goes to the host for display. Its path is kept so onStart can show it as
 * a thumbnail, and the file is deleted when a newer picture replaces it or the fragment is
 * destroyed.
 */
package net.dalnora.app.ui.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import net.dalnora.app.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;

import javax.inject.Inject;

import net.dalnora.logging.Logger;
import net.dalnora.app.util.PermissionChecker;
import net.dalnora.app.util.camera.OrientationSensor;
import net.dalnora.app.util.camera.PictureFiles;
import net.dalnora.app.util.camera.ShakeDetector;
import net.dalnora.app.util.camera.sensor.SensorProvider;
import net.dalnora.app.util.camera.sensor.SensorProviderFactory;
import net.dalnora.app.ui.animations.FadeAnimation;
import net.dalnora.app.ui.animations.PulseAnimation;
import net.dalnora.app.ui.animations.ShakeHintAnimation;
import net.dalnora.app.ui.base.BaseFragment;
import net.dalnora.app.ui.customviews.CameraPreviewView;
import net.dalnora.app.ui.helpers.camera.BitmapUtils;
import net.dalnora.app.ui.helpers.camera.CameraController;
import net.dalnora.app.ui.helpers.camera.FlashButtonsController;
import net.dalnora.model.model.Dalnora;
import net.dalnora.model.model.DalnoraManager;
import net.dalnora.model.model.Item;

/**
 * Camera screen for one Dalnora. The hosting activity must implement CameraHost. Shakes reported
 * by the shake detector are passed to the camera controller and the flash buttons.
 */
public class SelfieFragment extends BaseFragment implements CameraPreviewView.CameraPreviewListener, CameraController.CameraListener
{
	public interface CameraHost
	{
		void close();
		void showPicture(String filePath, int pictureState);
	}

	/**
	 * Used by loadDalnora to look up the Dalnora by id, and by enableDalnora and disableDalnora to
	 * hand the changed object back through update.
	 */
	@Inject
	DalnoraManager dataManager;

	@BindView(R.id.flCameraPreview) FrameLayout flCameraPreview;
	@BindView(R.id.fabCameraFlash) FloatingActionButton fabCameraFlash;
	@BindView(R.id.fabCameraPreview) FloatingActionButton fabCameraPreview;
	@BindView(R.id.fabCameraRotate) FloatingActionButton fabCameraRotate;
	@BindView(R.id.viewSelfieCircle) View viewSelfieCircle;
	@BindView(R.id.cvShakeText) AppCompatTextView cvShakeText;

	@BindView(R.id.sliderZoom) AppCompatSeekBar seekBarZoom;

	/**
	 * Pixel sizes from dimension resources: the circle distance is passed to the shake hint
	 * animation, and half the preview size is the thumbnail size in onStart.
	 */
	@BindDimen(R.dimen.selfie_circle_translate) int CIRCLE_TRANSLATE_ANIM;
	@BindDimen(R.dimen.selfie_picture_preview_size) int BITMAP_PICTURE_PREVIEW_SIZE;

	private CameraHost host;
	private CameraController cameraController;
	private CameraPreviewView cameraPreview;

	private OrientationSensor orientationListener;
	private ShakeDetector shakeDetector;
	private ShakeHintAnimation shakeAnimation;
	private SensorProvider sensorProvider;

	private Context context;

	private Dalnora dalnora;
	/**
	 * Cleared while a camera switch is pending so repeated rotate taps are ignored; set again by
	 * resetAfterRotate and by every onResume.
	 */
	private boolean rotateEnabled = true;

	private Handler handler;
	/**
	 * Path of the newest picture only; onPictureTaken deletes the older file before replacing it,
	 * and onStart clears the path when the file no longer decodes.
	 */
	private String pictureFilePath = null;
	private FlashButtonsController flashButtons;
	/**
	 * Seek bar steps per camera zoom level: a maximum zoom of 4 gives a bar from 0 to 4000, and
	 * setZoom turns progress 2750 into level 2 by integer division.
	 */
	private int zoomScale = 1000;
	private FadeAnimation seekBarFadeAnimation;
	/**
	 * Read by the shake listener; set once by the task posted in onCreateView and never cleared.
	 */
	private boolean cameraReady = false;

	public SelfieFragment()
	{
	}

	/**
	 * The id is read back in loadDalnora. Creating the fragment without this argument makes
	 * getLong fall back to 0.
	 */
	public static Fragment newInstance(long dalnoraId)
	{
		SelfieFragment fragment = new SelfieFragment();

		Bundle arguments = new Bundle();
		arguments.putLong("dalnora_id", dalnoraId);
		fragment.setArguments(arguments);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflateAndBind(inflater, R.layout.fragment_selfie, container);

		// The activity is cast here, so one that does not implement CameraHost fails with a
		// ClassCastException when the view is created.
		host = (CameraHost) getActivity();
		context = getActivity();
		seekBarZoom.setVisibility(View.INVISIBLE);
		seekBarZoom.setOnSeekBarChangeListener(zoomChangeListener);
		flashButtons = new FlashButtonsController(fabCameraFlash, fabCameraRotate, fabCameraPreview);
		// The slider fades out after a start delay; setZoom restarts this animation on each change
		// and showZoomSlider cancels it, so the slider stays visible while zoom input keeps
		// coming.
		seekBarFadeAnimation = new FadeAnimation(seekBarZoom, 2000);
		seekBarFadeAnimation.setStartDelay(5000);

		sensorProvider = SensorProviderFactory.getInstance();
		cameraController = new CameraController(getActivity(), this);
		cameraPreview = new CameraPreviewView(getActivity(), cameraController, this);
		flCameraPreview.addView(cameraPreview);
		// Runs the delayed camera switch, close and camera restart tasks on the thread that
		// created the view.
		handler = new Handler();

		initSensors();
		// dalnora has to be loaded here because onStart reads dalnora.hasCameraButton().
		loadDalnora();

		// Posting to the view queues the flag change on the UI thread to run after onCreateView
		// returns, so shakes reported before that are dropped.
		fabCameraRotate.post(this::markCameraReady);

		return view;
	}

	private void markCameraReady()
	{
		cameraReady = true;
	}

	@Override
	public void onStart() 
	{
		super.onStart();

		// Show a thumbnail of the last picture
		String filePath = pictureFilePath;
		// A file that no longer decodes clears the path, so no thumbnail is shown for it and the
		// preview button does not pass a dead path on.
		if(filePath != null) 
		{
			Bitmap bitmap = BitmapUtils.decodeFile(filePath);
			if(bitmap == null)
			{
				pictureFilePath = null;
			}
			else
			{
				// The thumbnail is half the preview dimension: a dimension of 120 px gives a 60 px
				// thumbnail.
				Bitmap croppedBitmap = BitmapUtils.createThumbnail(bitmap, BITMAP_PICTURE_PREVIEW_SIZE / 2);

				fabCameraPreview.setImageBitmap(croppedBitmap);
				fabCameraPreview.setVisibility(View.VISIBLE);
			}
		}

		// The shake hint is built only when PermissionChecker.check returns false; once built, it
		// is kept, started in each onResume and stopped in onStop.
		if(!PermissionChecker.check(context))
		{
			// Ask for a button press instead of a shake
			if(dalnora.hasCameraButton() == true)
			{
				cvShakeText.setText(R.string.Camera_OverlayPressButton);
			}

			shakeAnimation = new ShakeHintAnimation(cvShakeText, viewSelfieCircle, CIRCLE_TRANSLATE_ANIM);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		Logger.debug(logTag, "onResume");
		rotateEnabled = true;

		// Text alpha is reset to 0 before each start, so every resume begins the hint from hidden.
		if(shakeAnimation != null)
		{
			cvShakeText.setAlpha(0.0f);
			shakeAnimation.start();
		}

		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// Registered here and unregistered in onPause, so orientation callbacks and the camera
		// restarts they trigger only arrive while resumed.
		orientationListener.register(sensorManager);

		// The Dalnora is ENABLED only while this screen is resumed; onPause sets it back to
		// DISABLED.
		enableDalnora();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Shake detection stays off after this until onCameraStarted reports the camera running
		// again.
		shakeDetector.disable();
		orientationListener.unregister();
		cameraController.releaseCamera();
		disableDalnora();
	}

	@Override
	public void onStop() {
		super.onStop();

		if(shakeAnimation != null) 
		{
			shakeAnimation.stop();
		}
	}

	@OnClick(R.id.fabCameraRotate) public void onCameraRotateClicked()
	{
		if(rotateEnabled == false) return;

		rotateEnabled = false;
		// The slider is hidden during the switch; resetAfterRotate sets a new maximum only for a
		// back camera with zoom support, so other switches keep the old maximum.
		seekBarZoom.setAlpha(0.0f);
		seekBarZoom.setVisibility(View.INVISIBLE);
		int cameraDelay = 0;

		// With a flash, the flash button animates for 300 and the switch waits 400. A pulse is
		// used when leaving the front camera and a fade when leaving the back one. Without a
		// flash, the switch is posted with a delay of 0.
		if(cameraController.isFlashAvailable())
		{
			if( cameraController.isFrontCamera() == true )
			{
				new PulseAnimation(fabCameraFlash, 300).start();
			}
			else
			{
				new FadeAnimation(fabCameraFlash, 300).start();
			}
			cameraDelay += 400;
		}

		handler.postDelayed(this::resetAfterRotate, cameraDelay);
	}	

	private void resetAfterRotate()
	{
		// isFrontCamera is read after the switch, so it describes the new camera: switching to a
		// back camera with a maximum zoom of 4 sets the slider maximum to 4000.
		cameraPreview.switchCamera();

		if( !cameraController.isFrontCamera() && cameraController.isZoomSupported() )
		{
			seekBarZoom.setMax( cameraController.getMaxZoom() * zoomScale );
		}

		rotateEnabled = true;
	}

	@OnClick(R.id.fabCameraFlash) public void onCameraFlashClicked(View v)
	{
		if(v.getAlpha() != 1.0f)
		{
			// Ignore clicks when the button is not showing
			return;
		}

		cameraController.toggleFlashMode();
		// The icon follows the mode read back from the controller after the toggle, not a value
		// kept here.
		updateFlashIcon( cameraController.getFlashMode() );

		Logger.debug(logTag, "onCameraFlashClicked");
	}

	private void closeCamera() {
		host.close();
	}

	@OnClick(R.id.fabCameraClose) public void onCameraClosedClicked()
	{
		// The host is called 100 after the click rather than inside the click handler.
		handler.postDelayed(this::closeCamera, 100);
	}

	@OnClick(R.id.fabCameraPreview) public void onCameraPreviewClicked()
	{
		// 1: preview of an earlier picture
		host.showPicture(pictureFilePath, 1);
	}

	private void updateFlashIcon(CameraController.FlashMode mode)
	{
		int drawableId = -1;
		switch( mode )
		{
		case AUTO:
			drawableId = R.drawable.ic_flash_auto;
			break;
		case OFF:
			drawableId = R.drawable.ic_flash_off;
			break;
		case ON:
			drawableId = R.drawable.ic_flash_on;
			break;
		}

		Drawable flashDrawable = ContextCompat.getDrawable(context, drawableId);
		fabCameraFlash.setImageDrawable(flashDrawable);
	}

	// Listener callbacks

	@Override
	public void onCameraStarted()
	{
		shakeDetector.enable();
	}

	@Override
	public boolean onZoom(float movement)
	{
		showZoomSlider();

		// Progress plus movement is clamped to 0 through the slider maximum. With a maximum of
		// 4000, 3900 plus 250.5 gives 4000 and 100 minus 4000 gives 0; values in range are
		// truncated.
		int initialZoom = seekBarZoom.getProgress();
		float rawNewZoom = initialZoom + movement;
		int newZoom = 0;

		if( rawNewZoom > seekBarZoom.getMax() )
		{
			newZoom = seekBarZoom.getMax();
		} 
		else if( rawNewZoom < 0 )
		{
			newZoom = 0;
		}
		else
		{
			newZoom = (int)rawNewZoom;
		}

		// setProgress also fires onProgressChanged, which calls setZoom only when the value
		// actually changes; the explicit call below also covers the unchanged case.
		seekBarZoom.setProgress( newZoom );

		// A maximum of 0 means the camera has no zoom
		if( initialZoom == seekBarZoom.getMax())
		{
			if( initialZoom == 0 )
			{
				// False reports the movement as not applied; every other path applies the zoom,
				// shows the slider and returns true.
				return false;
			}
		}

		setZoom( newZoom );
		seekBarZoom.setVisibility( View.VISIBLE );
		return true;
	}


	private SeekBar.OnSeekBarChangeListener zoomChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			// Fires for user drags and for setProgress calls alike, so both reach the camera
			// through setZoom.
			setZoom(progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}
	};

	/**
	 * Integer division means the camera only gets whole levels: progress 999 gives 0 and 1000
	 * gives 1.
	 */
	public void setZoom(int progress) {
		
		showZoomSlider();
		
		if( seekBarZoom.getAlpha() != 0.0f )
		{
			cameraController.setZoom( progress / zoomScale );
		}

		seekBarFadeAnimation.start();
	}

	/**
	 * Cancelling a running fade and forcing alpha to 1 makes the slider visible at once; setZoom
	 * starts the fade again afterwards.
	 */
	private void showZoomSlider() {
		
		if( seekBarFadeAnimation.isRunning() ) 
		{
			seekBarFadeAnimation.cancel();
		}

		seekBarZoom.setAlpha(1.0f);
	}

	@Override
	public void onPictureTaken(File fileDescriptor) 
	{
		// Remove the previous saved picture
		PictureFiles.delete(pictureFilePath);

		// The absolute path is kept for the thumbnail in onStart, the preview button and the
		// deletion in onDestroy.
		pictureFilePath = fileDescriptor.getAbsolutePath();
		// 0: newly taken picture
		host.showPicture(pictureFilePath, 0);
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();

		Logger.debug(logTag, "onDestroy");

		// Remove the picture file
		PictureFiles.delete(pictureFilePath);
	}

	// Sensor

	private void initSensors() {
		// Each detected shake reports an intensity, which is forwarded unchanged to both
		// receivers.
		shakeDetector = new ShakeDetector(context, 3, new ShakeDetector.ShakeListener() {

			@Override
			public void onShake(int intensity) {
				if(cameraReady) // ignore shakes until the view is laid out
				{
					cameraController.onShake( intensity );
					flashButtons.onShake(intensity);
				}
			}
		});

		orientationListener = new OrientationSensor(new OrientationSensor.OrientationCallback() {

			@Override
			public void onOrientationChanged() 
			{
				// Each orientation change schedules a camera reset 400 later through resetCamera;
				// several changes in a row schedule several resets.
				handler.postDelayed(this::restartCamera, 400);
			}

			private void restartCamera()
			{
				resetCamera();
			}
		});

		// sensorProvider must already be set when initSensors runs; onCreateView assigns it before
		// the call.
		orientationListener.setSensorSource(sensorProvider.getSensorSource());
	}

	public void resetCamera() 
	{
		cameraController.reset();
	}

	// Dalnora

	private void loadDalnora() {
		Bundle arguments = getArguments();

		// The value comes from newInstance. If no item has this id, dalnora may be null and later
		// calls on it fail.
		long dalnoraId = arguments.getLong("dalnora_id");
		dalnora = dataManager.getChipolos().getById(dalnoraId);
	}

	private void enableDalnora() {
		dalnora.setState(Dalnora.DalnoraState.ENABLED);
		dataManager.update((Item) dalnora);
	}

	private void disableDalnora() {
		dalnora.setState(Dalnora.DalnoraState.DISABLED);
		dataManager.update((Item) dalnora);
	}

	@Override
	public String getScreenName() {
		return "Selfie";
	}
}
