/*
 * Start slide of the beginners' guide: the button rings the shared Dalnora and the slide waits for
 * the outcome. In range, the request goes through DalnoraManager.ring, and the slide advances when
 * an attribute-change event shows RingState.CONNECTED_RINGING. Out of range, ringRemotely is
 * called and onRingStarted follows after a fixed 4000 ms delay, without waiting for any event.
 * Events arrive only between onResume and onPause and while the user-visible hint is set. A lost
 * connection reports onConnectionFailed.
 */
package net.dalnora.app.ui.guide.beginners;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import net.dalnora.app.R;

import net.dalnora.logging.Logger;
import net.dalnora.app.ui.guide.base.BaseGuideFragment;
import net.dalnora.app.ui.helpers.RingState;
import net.dalnora.model.events.DalnoraAttributeChangedEvent;
import net.dalnora.model.model.Dalnora;
import net.dalnora.model.model.DalnoraManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/**
 * First slide: the user rings the Dalnora, directly when it is in range and remotely otherwise.
 */
public class StartRingGuideFragment extends BaseGuideFragment {
	@Inject
	DalnoraManager dalnoraManager;
	@Inject
	EventBus eventBus;

	@BindView(R.id.startRingBtn) AppCompatButton mStartRingBtn;
	/**
	 * The host activity from onAttach, null again after onDetach.
	 */
	private StartRingListener listener;

	public interface StartRingListener {
		void onRingStarted();
		void onRingConnected();
		void onConnectionFailed();
	}

	public static StartRingGuideFragment newInstance() {
		return new StartRingGuideFragment();
	}

	public Dalnora getDalnora() {
		if (getActivity() instanceof BeginnersGuideActivity)
			return ((BeginnersGuideActivity) getActivity()).getDalnora();
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflateLayout(inflater, R.layout.fragment_guide_start_ring, container);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (context instanceof StartRingListener) {
			listener = (StartRingListener)context;
		} else {
			throw new RuntimeException(context.toString() + " must implement OnStartRingGuideFragmentListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();

		listener = null;
	}

	@Override
	public void onResume() {
		super.onResume();

		eventBus.register(this);
	}

	@Override
	public void onPause() {
		eventBus.unregister(this);

		super.onPause();
	}

	@OnClick(R.id.startRingBtn)
	void onStartRingClick() {
		// The button stays disabled until the next attribute change for this Dalnora, which blocks
		// repeated ring requests.
		mStartRingBtn.setEnabled(false);

		if (getDalnora().isInRange()) {
			dalnoraManager.ring(getDalnora());
		} else {
			dalnoraManager.ringRemotely(getDalnora());
			// Example: out of range, the click sends the remote ring, and 4000 ms later
			// notifyRingStarted calls onRingStarted. The host then moves on with skipSlides(1).
			// The Handler runs the callback on the looper of the thread that handled the click,
			// which is the main thread.
			new Handler().postDelayed(this::notifyRingStarted, 4000);
		}
	}


	private void notifyRingStarted() {
		// The fragment may have been detached during the delay. In that case listener is null and
		// nothing is reported.
		if (listener != null) {
			listener.onRingStarted();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DalnoraAttributeChangedEvent event) {
		if(!getUserVisibleHint()) return;
		if(event.getDalnora() != getDalnora()) return;

		Logger.debug(logTag, "onEventMainThread DalnoraAttributeChangedEvent " + event.getAttribute());

		RingState ringState = RingState.from(getDalnora(), dalnoraManager);

		// Any change for this Dalnora re-enables the button, whether or not ringing started.
		mStartRingBtn.setEnabled(true);
		// Example: a connected, in-range Dalnora that starts ringing gives CONNECTED_RINGING,
		// which calls onRingConnected. The same state out of range only re-enables the button, and
		// the connection check below is not reached.
		if (ringState == RingState.CONNECTED_RINGING) {
			// The in-range check keeps a remotely rung Dalnora off this path. That case advances
			// through the delayed callback instead.
			if (listener != null && getDalnora().isInRange()) {
				listener.onRingConnected();
			}
		} else if (getDalnora().getConnectionState() == Dalnora.ConnectionState.CONNECTING || getDalnora().getConnectionState() == Dalnora.ConnectionState.RECONNECTING || !getDalnora().isConnected()) {
			if (listener != null) {
				listener.onConnectionFailed();
			}
		}
	}

	@Override
	public String getGuideName() {
		return "StartRingGuide";
	}

}
