/*
 * Shows one picture file full screen and offers share, save and retake actions. The path and a
 * picture state arrive through the arguments. onCreateView first adjusts the buttons for the
 * state, then loadPicture decodes the file at screen size, works out its orientation and picks a
 * scale type. Retake, and a save whose copy succeeds, hand control back to the activity through
 * PictureListener.
 */
package net.dalnora.app.ui.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import net.dalnora.app.R;

import java.io.File;

import net.dalnora.app.fileprovider.ShareFileHelper;
import net.dalnora.app.util.camera.PictureFiles;
import net.dalnora.app.ui.base.BaseFragment;
import net.dalnora.app.ui.helpers.camera.BitmapUtils;
import net.dalnora.app.ui.helpers.camera.PictureOrientations;

public class SelfiePictureFragment extends BaseFragment
{
	public interface PictureListener 
	{
		void returnToCamera();
	};

	@BindView(R.id.ivSelfiePicture) 
	ImageView ivSelfiePicture;
	private PictureListener listener;

	@BindView(R.id.cvCameraSave)
	AppCompatButton cvCameraSave;

	@BindView(R.id.topLineSave)
	View topLineSave;

	@BindView(R.id.cvCameraRetake)
	AppCompatButton cvCameraRetake;

	@BindDimen(R.dimen.base_button_height)
	int baseButtonHeight;

	private Handler handler;
	/**
	 * Set by loadPicture from the arguments and read later by the share and save actions.
	 */
	private String filePath;

	public SelfiePictureFragment() {
	}

	/**
	 * pictureState 1 hides the save action in applyPictureState; any other value leaves all
	 * buttons shown.
	 */
	public static Fragment newInstance(String filePath, int pictureState)
	{
		SelfiePictureFragment fragment = new SelfiePictureFragment();

		Bundle arguments = new Bundle();
		arguments.putString("picture_filename", filePath);
		arguments.putInt("picture_state", pictureState);
		fragment.setArguments(arguments);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflateAndBind(inflater, R.layout.fragment_selfie_picture, container);

		listener = (PictureListener) getActivity();
		handler = new Handler();

		// loadPicture may call returnToCamera before onCreateView returns when the file cannot be
		// decoded.
		applyPictureState();
		loadPicture();

		return view;
	}

	@OnClick(R.id.cvCameraShare) public void onCameraShareClicked()
	{
		// Create the resource
		File imageFile = new File(this.filePath);

		// The helper turns the file into a content Uri, and the read grant added below lets the
		// app picked in the chooser open it.
		Uri selfieUri = ShareFileHelper.getUriForFile(getContext(), imageFile);
		Intent shareIntent = ShareCompat.IntentBuilder.from(getActivity())
		        .setType("image/jpeg")
		        .setStream(selfieUri)
		        .setText((CharSequence) getString(R.string.ShareSelfie_Message))
		        .getIntent();

		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// A chooser is always shown, titled with the share button text.
		startActivity(Intent.createChooser(shareIntent, getString(R.string.selfie_share_button_text)));
	}

	@OnClick(R.id.cvCameraSave) public void onCameraSaveClicked()
	{
		// The copy runs 100 after the tap, on the UI thread's handler.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() 
			{
				// The gallery file is created from the file name of the source path.
				File saveFile = PictureFiles.createGalleryFile( PictureFiles.getFileName(filePath) );
				// Only a copy that worked is added to the gallery, confirmed and left; after a failed
				// one the picture stays shown, so it can be saved again or shared.
				if(PictureFiles.copy(filePath, saveFile.getAbsolutePath())) 
				{
					PictureFiles.addToGallery(saveFile.getAbsolutePath(), getActivity());
					showSavedToast();
					listener.returnToCamera();
				}
			}
		}, 100);		
	}

	@OnClick(R.id.cvCameraRetake) public void onCameraRetakeClicked()
	{
		handler.postDelayed(new Runnable() {
			@Override
			public void run() 
			{
				listener.returnToCamera();
			}
		}, 100);
	}

	private Bitmap createScreenBitmap() 
	{
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int windowHeight = metrics.heightPixels;
		int windowWidth = metrics.widthPixels;

		// Decoding is bounded by the display size in pixels, for example 1080 by 1920 on a
		// portrait screen; a null result makes loadPicture return to the camera.
		return BitmapUtils.decodeScaled(filePath, windowWidth, windowHeight);
	}

	private void loadPicture() 
	{
		filePath = getArguments().getString("picture_filename");

		// 1. Process orientation from metadata and check for blacklisted orientations

		PictureOrientations.Orientation pictureOrientation = BitmapUtils.readOrientation(filePath);
		if("HTC One_M8".equals(Build.MODEL))
		{
			// Ignore the orientation metadata on this model
			pictureOrientation = PictureOrientations.Orientation.UNDEFINED;
		}

		// 2. Get screen bitmap

		Bitmap bitmap = createScreenBitmap(); 
		if(bitmap == null) 
		{
			// The picture could not be loaded, close the fragment.
			listener.returnToCamera();
			return;
		}

		// 3. Handle the UNDEFINED pictureOrientation

		if(pictureOrientation == PictureOrientations.Orientation.UNDEFINED) {

			// When metadata gives no orientation, the decoded shape decides it: 1080x1920 becomes
			// PORTRAIT, 1920x1080 becomes LANDSCAPE, and a square counts as PORTRAIT.
			if(bitmap.getHeight() >= bitmap.getWidth()) 
			{
				pictureOrientation = PictureOrientations.Orientation.PORTRAIT;
			} 
			else 
			{
				pictureOrientation = PictureOrientations.Orientation.LANDSCAPE;
			}
		}

		// 4. Center crop based on pictureOrientation

		if(pictureOrientation == PictureOrientations.Orientation.PORTRAIT) 
		{
			// Portrait pictures fill the view and are cropped at the edges; any other orientation
			// is fitted inside the view without cropping.
			showCenterCrop(bitmap, filePath);
		}
		else 
		{
			showCenterInside(bitmap, filePath);
		}
	}

	private void applyPictureState() {
		int pictureState = getArguments().getInt("picture_state");
		// 1: preview of an earlier picture, which cannot be saved again
		if(pictureState == 1) 
		{
			topLineSave.setVisibility(View.GONE);
			cvCameraSave.setVisibility(View.GONE);
			cvCameraRetake.setText(R.string.ActionSheet_CloseButtonTitle);
		}
	}

	private void showSavedToast() 
	{
		Toast toast = Toast.makeText(getActivity(), R.string.Camera_PhotoSavedConfirmation, Toast.LENGTH_SHORT);

		// getView can return null for text toasts on newer platform versions; in that case the
		// default text layout is kept.
		TextView textView = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
		if(textView != null) 
		{
			textView.setGravity(Gravity.CENTER);
		}

		toast.show();
	}

	private void showCenterCrop(final Bitmap source, final String path) 
	{
		// The orientation fix and the display run later on the UI thread through the view's queue,
		// after onCreateView has returned.
		ivSelfiePicture.post(new Runnable() {
			@Override
			public void run() {
				Bitmap cropped = BitmapUtils.applyOrientation(source, path);
				ivSelfiePicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ivSelfiePicture.setImageBitmap(cropped);
			}
		});
	}

	private void showCenterInside(final Bitmap source, final String path) 
	{
		ivSelfiePicture.post(new Runnable() {
			@Override
			public void run() {
				Bitmap cropped = BitmapUtils.applyOrientation(source, path);
				ivSelfiePicture.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				ivSelfiePicture.setImageBitmap(cropped);
			}
		});
	}
	
	@Override
	public String getScreenName() {
		return "SelfiePicture";
	}

}
