/*
 * Stop slide: its button sends DalnoraManager.stopRing for the Dalnora held by
 * BeginnersGuideActivity. The slide then waits for attribute-change events from the EventBus to
 * decide the outcome. It listens only while resumed and while its user-visible hint is set. It
 * reports to the host through StopRingListener, which onAttach requires.
 */
package net.dalnora.app.ui.guide.beginners;

import android.content.Context;
import android.os.Bundle;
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
 * Second slide: the user stops the ringing Dalnora. The guide advances on RingState.CONNECTED and
 * ends if the connection is lost.
 */
public class StopRingGuideFragment extends BaseGuideFragment {
	@Inject
	DalnoraManager dalnoraManager;
	@Inject
	EventBus eventBus;

	@BindView(R.id.stopRingBtn) AppCompatButton mStopRingBtn;
	/**
	 * Set in onAttach and cleared in onDetach, so each report checks it for null.
	 */
	private StopRingListener listener;

	public interface StopRingListener {
		void onStopRingConnected();
		void onConnectionFailed();
	}

	public static StopRingGuideFragment newInstance() {
		return new StopRingGuideFragment();
	}

	/**
	 * Null unless the host is a BeginnersGuideActivity. The click and event handlers use the
	 * result directly.
	 */
	public Dalnora getDalnora() {
		if (getActivity() instanceof BeginnersGuideActivity)
			return ((BeginnersGuideActivity) getActivity()).getDalnora();
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflateLayout(inflater, R.layout.fragment_guide_stop_ring, container);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (context instanceof StopRingListener) {
			listener = (StopRingListener)context;
		} else {
			throw new RuntimeException(context.toString() + " must implement OnStopRingGuideFragmentListener");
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

		// Paired with the unregister in onPause. Registering twice would make EventBus throw.
		eventBus.register(this);
	}

	@Override
	public void onPause() {
		eventBus.unregister(this);

		super.onPause();
	}

	/**
	 * The generated binder calls this method by name, so the two must be renamed together.
	 */
	@OnClick(R.id.stopRingBtn)
	void onStartRingClick() {
		// The button stays disabled until the next attribute change for this Dalnora, so the stop
		// request is not sent twice.
		mStopRingBtn.setEnabled(false);
		dalnoraManager.stopRing(getDalnora());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DalnoraAttributeChangedEvent event) {
		if(!getUserVisibleHint()) return;
		// The event must carry the same Dalnora instance, compared by reference.
		if(event.getDalnora() != getDalnora()) return;

		Logger.debug(logTag, "onEventMainThread DalnoraAttributeChangedEvent " + event.getAttribute());

		RingState ringState = RingState.from(getDalnora(), dalnoraManager);

		mStopRingBtn.setEnabled(true);
		// Example: stopping a connected Dalnora gives RingState.CONNECTED and onStopRingConnected,
		// which the host answers with nextSlide. A state that is neither CONNECTED nor a lost
		// connection, such as CONNECTED_RINGING on a connected Dalnora, only re-enables the
		// button.
		if (ringState == RingState.CONNECTED) {
			if (listener != null) {
				listener.onStopRingConnected();
			}
		} else if (getDalnora().getConnectionState() == Dalnora.ConnectionState.CONNECTING || getDalnora().getConnectionState() == Dalnora.ConnectionState.RECONNECTING || !getDalnora().isConnected()) {
			if (listener != null) {
				listener.onConnectionFailed();
			}
		}
	}

	@Override
	public String getGuideName() {
		return "StopRingGuide";
	}

}
