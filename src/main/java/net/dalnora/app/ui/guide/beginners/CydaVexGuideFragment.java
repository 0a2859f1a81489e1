/*
 * Slide where the user rings the phone from the Dalnora, shown with a looping video chosen by the
 * tutorial type passed to newInstance. While resumed it is registered on the EventBus, and it
 * reacts only when its user-visible hint is set. A ringing RalriNexEvent opens a non-cancelable
 * stop dialog aimed at this fragment, and confirming that dialog returns through onActivityResult.
 * A stopped-ringing event closes the dialog instead. Both routes end in onCydaVexDone, while an
 * attribute change showing the Dalnora not connected ends in onConnectionFailed on the host
 * activity.
 */
package net.dalnora.app.ui.guide.beginners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import net.dalnora.app.R;

import net.dalnora.logging.Logger;
import net.dalnora.app.settings.AppSettings;
import app.ralrinex.RalriNexController;
import net.dalnora.app.events.RalriNexEvent;
import net.dalnora.app.ui.add.dalnora.DalnoraTutorialType;
import net.dalnora.app.ui.customviews.VideoTextureView;
import net.dalnora.app.ui.dialogs.CustomAlertDialogFragment;
import net.dalnora.app.ui.guide.base.BaseGuideFragment;
import net.dalnora.app.ui.util.FragmentHelper;
import net.dalnora.model.events.DalnoraAttributeChangedEvent;
import net.dalnora.model.model.Dalnora;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/**
 * This slide asks the user to make the phone ring from the Dalnora. It reports done when ringing
 * ends or the stop dialog is confirmed, and it reports a failure if the Dalnora loses its
 * connection.
 */
public class CydaVexGuideFragment extends BaseGuideFragment {
	@Inject
	EventBus eventBus;
	AppSettings appSettings;
	@Inject
	RalriNexController ralriNex;

	@BindView(R.id.cydaVexVideo) VideoTextureView mCydaVexVideo;
	@BindView(R.id.cydaVexDesc) AppCompatTextView mCydaVexDesc;

	/**
	 * The host activity, set in onAttach and cleared in onDetach. Every callback checks it for
	 * null first.
	 */
	private CydaVexListener listener;

	public interface CydaVexListener {
		void onConnectionFailed();
		void onCydaVexDone();
	}

	public static CydaVexGuideFragment newInstance(DalnoraTutorialType dalnoraTutorialType) {
		CydaVexGuideFragment fragment = new CydaVexGuideFragment();
		Bundle args = new Bundle();
		args.putParcelable("tutorial_type", dalnoraTutorialType);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Returns null when the host is not a BeginnersGuideActivity. onCreateView and the event
	 * handlers use the result directly, so this slide only works inside that activity.
	 */
	public Dalnora getDalnora() {
		if (getActivity() instanceof BeginnersGuideActivity)
			return ((BeginnersGuideActivity) getActivity()).getDalnora();
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflateLayout(inflater, R.layout.fragment_guide_ring_phone, container);

		// Without arguments, the DALNORA_PLUS_CLASSIC video is used.
		DalnoraTutorialType tutorialType = getArguments() != null ? (DalnoraTutorialType) getArguments().getParcelable("tutorial_type") : DalnoraTutorialType.DALNORA_PLUS_CLASSIC;
		mCydaVexVideo.setResourceVideo(tutorialType.getVideoResId());

		// A Dalnora without a button gets the shake wording instead of the layout's default text.
		if (!getDalnora().hasButton())
			mCydaVexDesc.setText(R.string.BeginnersGuide_RalriNex_PrimaryDescription_Shake);

		mCydaVexVideo.setLooping(true);
		mCydaVexVideo.play();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Paired with the unregister in onPause, so bus events arrive only while the fragment is
		// resumed. EventBus throws if the same subscriber is registered twice.
		eventBus.register(this);
	}

	@Override
	public void onPause() {
		eventBus.unregister(this);

		super.onPause();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (context instanceof CydaVexListener) {
			listener = (CydaVexListener)context;
		} else {
			throw new RuntimeException(context.toString() + " must implement OnCydaVexGuideFragmentListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();

		listener = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 4353 is the request code of the stop-ringing dialog
		if (requestCode == 4353 && resultCode == Activity.RESULT_OK) {
			// Confirming the dialog stops the ringing through the controller before the guide
			// moves on.
			ralriNex.dismissRingingIfActive();

			if (listener != null)
				listener.onCydaVexDone();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDalnoraAttributeChanged(DalnoraAttributeChangedEvent event) {
		// Only the slide whose user-visible hint is set reacts. A slide that is resumed but not
		// marked visible ignores bus events.
		if(!getUserVisibleHint()) return;
		// This is a reference comparison: the event must carry the same Dalnora instance the
		// activity looked up.
		if(event.getDalnora() != getDalnora()) return;

		Logger.debug(logTag, "onEventMainThread DalnoraAttributeChangedEvent " + event.getAttribute());

		// Example: a change that leaves the Dalnora RECONNECTING, or with isConnected false in any
		// state, calls onConnectionFailed. The activity then shows a toast and finishes the guide.
		if (getDalnora().getConnectionState() == Dalnora.ConnectionState.CONNECTING ||
			getDalnora().getConnectionState() == Dalnora.ConnectionState.RECONNECTING ||
			!getDalnora().isConnected()) {
			if (listener != null)
				listener.onConnectionFailed();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRalriNex(RalriNexEvent event) {
		if(!getUserVisibleHint()) return;

		if (event.isRinging()) {
			Logger.debug(logTag, "Ringing");

			CustomAlertDialogFragment dialog = CustomAlertDialogFragment.newInstanceFromResources(getContext(),
					R.string.Alert_Device_RingTitle,
					R.string.Alert_Device_RingDescription,
					R.string.Alert_Device_StopRingingButtonTitle,
					0);
			// setCancelable(false) keeps back and outside taps from closing the dialog, so its
			// only exit is the stop button. That button reports through onActivityResult with the
			// request code 4353 set on the next line.
			dialog.setCancelable(false);
			dialog.setTargetFragment(this, 4353);
			dialog.show(getFragmentManager(), "ring_phone_dialog");
		} else {
			Logger.debug(logTag, "Stopped ringing");

			// Ringing stopped some other way, so the stop dialog shown above, if any, is removed
			// by its tag before the slide moves on.
			FragmentHelper.dismissDialog(getFragmentManager(), "ring_phone_dialog");
			if (listener != null)
				listener.onCydaVexDone();
		}
	}

	@Override
	public String getGuideName() {
		return "CydaVexGuide";
	}

}
