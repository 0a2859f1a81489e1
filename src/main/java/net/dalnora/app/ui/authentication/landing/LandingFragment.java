/*
 * Landing screen that pages through intro slides and passes sign-up and log-in taps to its host.
 * The host must implement OnLandingFragmentListener, or attaching fails. A Handler created on
 * attach moves the pager forward every 5000 ms between onStart and onStop. Touching the pager
 * stops that until the next onStart. Detaching drops the listener and every pending post.
 */
package net.dalnora.app.ui.authentication.landing;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import net.dalnora.app.R;

import me.relex.circleindicator.CircleIndicator;

import net.dalnora.app.ui.base.BaseScreenFragment;

public class LandingFragment extends BaseScreenFragment {
	public static LandingFragment newInstance() {
		return new LandingFragment();
	}

	public interface OnLandingFragmentListener {
		void onSignUpClicked();
		void onLogInClicked();
	}

	@BindView(R.id.pager_intro)
	protected ViewPager mIntroPager;
	@BindView(R.id.pager_indicator)
	protected CircleIndicator mPagerIndicator;

	private OnLandingFragmentListener listener;
	private Handler handler;

	private Runnable autoSlideRunnable = new Runnable() {
		@Override
		public void run() {
			// Each run posts itself again only while the fragment is resumed and the pager has an
			// adapter, so otherwise the chain ends until onStart starts it again. With 4 pages,
			// page 3 gives (3+1)%4 = 0, which Math.max raises to 1.
			if (isResumed() && mIntroPager.getAdapter() != null) {
				// Advance to the next page; on wrap-around it moves to page 1, never back to page 0
				mIntroPager.setCurrentItem(Math.max((mIntroPager.getCurrentItem() + 1) % mIntroPager.getAdapter().getCount(), 1));
				scheduleAutoSlide();
			}
		}
	};

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The host activity is the only source of the listener, so any other host is rejected
		// here.
		if (context instanceof OnLandingFragmentListener) {
			listener = (OnLandingFragmentListener)context;
		}
		else {
			throw new RuntimeException(context.toString() + " must implement OnLandingFragmentListener");
		}

		// Created on attach so the handler exists before onStart first posts to it.
		handler = new Handler();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflateView(inflater, R.layout.fragment_authentication_landing, container);

		setupPager();

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		scheduleAutoSlide();
	}

	@Override
	public void onStop() {
		super.onStop();
		cancelAutoSlide();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
		// Passing null removes every pending callback and message on this handler, including the
		// auto-slide.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public String getScreenName() {
		return "Landing";
	}

	@OnClick(R.id.button_sign_up)
	public void onSignUpBtnClick() {
		listener.onSignUpClicked();
	}

	@OnClick(R.id.button_log_in)
	public void onLogInBtnClick() {
		listener.onLogInClicked();
	}

	/**
	 * Returns false so the touch is not consumed and the pager still scrolls. The auto-slide stays
	 * off until the next onStart.
	 */
	@OnTouch(R.id.pager_intro)
	public boolean onPagerTouched() {
		cancelAutoSlide();
		return false;
	}

	private void setupPager() {
		mIntroPager.setAdapter(new IntroPagerAdapter(getChildFragmentManager()));
		mPagerIndicator.setViewPager(mIntroPager);
	}

	private void scheduleAutoSlide() {
		handler.postDelayed(autoSlideRunnable, 5000);
	}

	private void cancelAutoSlide() {
		handler.removeCallbacks(autoSlideRunnable);
	}
}
