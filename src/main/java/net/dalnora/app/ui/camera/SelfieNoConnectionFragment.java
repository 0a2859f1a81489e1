/*
 * Shows a screen for a missing connection whose only action is a close button; the click reaches
 * the hosting activity, which must implement NoConnectionListener, 100 after the tap.
 */
package net.dalnora.app.ui.camera;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import net.dalnora.app.R;

import net.dalnora.app.ui.base.BaseFragment;

public class SelfieNoConnectionFragment extends BaseFragment
{
	public interface NoConnectionListener {

		void close();
	};

	private NoConnectionListener listener;
	private Handler handler;

	public SelfieNoConnectionFragment() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflateAndBind(inflater, R.layout.fragment_selfie_no_connection, container);

		// The cast fails with a ClassCastException when the activity does not implement
		// NoConnectionListener.
		listener = (NoConnectionListener) getActivity();
		handler = new Handler();

		return view;
	}

	@OnClick(R.id.cvClose) public void onCloseClicked()
	{
		handler.postDelayed(new Runnable() {
			@Override
			public void run() 
			{
				listener.close();
			}
		}, 100);
	}

	@Override
	public String getScreenName() {
		return "SelfieNoConnection";
	}

}
