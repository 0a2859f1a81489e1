/*
 * Slide shown after the ring step. It waits for the continue button and then reports
 * onCydaVexSuccessContinue to the host activity, which must implement CydaVexSuccessListener or
 * onAttach throws.
 */
package net.dalnora.app.ui.guide.beginners;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import net.dalnora.app.R;

import net.dalnora.app.ui.guide.base.BaseGuideFragment;

public class CydaVexSuccessGuideFragment extends BaseGuideFragment {
	/**
	 * Set in onAttach and cleared in onDetach, so the click handler checks it for null before
	 * calling it.
	 */
	private CydaVexSuccessListener listener;

	public interface CydaVexSuccessListener {
		void onCydaVexSuccessContinue();
	}

	public static CydaVexSuccessGuideFragment newInstance() {
		return new CydaVexSuccessGuideFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflateLayout(inflater, R.layout.fragment_guide_ring_phone_success, container);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (context instanceof CydaVexSuccessListener) {
			listener = (CydaVexSuccessListener)context;
		} else {
			throw new RuntimeException(context.toString() + " must implement OnCydaVexSuccessFragmentListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();

		listener = null;
	}

	@OnClick(R.id.continueBtn)
	void onContinueButtonClick() {
		if (listener != null)
			listener.onCydaVexSuccessContinue();
	}

	@Override
	public String getGuideName() {
		return "CydaVexSuccessGuide";
	}

}
