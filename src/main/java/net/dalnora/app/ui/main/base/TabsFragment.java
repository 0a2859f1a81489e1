/*
 * Hosts a ViewPager with its pages from TabsPagerAdapter and a TabLayout linked to it. newInstance
 * passes the starting page in the arguments, and onCreateView applies it once the adapter is
 * attached. When a swipe settles, the current page is told it was selected if it is a
 * BaseListFragment. refreshItemsList scrolls the first page back to the top.
 */
package net.dalnora.app.ui.main.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import net.dalnora.app.R;

import com.google.android.material.tabs.TabLayout;

import net.dalnora.logging.Logger;
import net.dalnora.app.ui.base.BaseFragment;
import net.dalnora.app.ui.main.list.ItemsListFragment;
import net.dalnora.model.model.DalnoraManager;

public class TabsFragment extends BaseFragment {

	private TabsPagerAdapter pagerAdapter;

	@BindView(R.id.tab_layout)
	TabLayout mTabLayout;

	@BindView(R.id.tab_view_pager)
	ViewPager mTabViewPager;

	DalnoraManager itemRegistry;

	public static TabsFragment newInstance(int initialTab) {
		Bundle args = new Bundle();
		// This key must match the one read in onCreateView.
		args.putInt("initial_tab", initialTab);
		TabsFragment fragment = new TabsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(TAG, "onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		Logger.debug(TAG, "onCreateView");
		View view = inflate(inflater, R.layout.fragment_tabs, container);
		view.setTag(TAG);

		pagerAdapter = new TabsPagerAdapter(getChildFragmentManager(), getActivity());

		mTabViewPager.setAdapter(pagerAdapter);
		mTabLayout.setupWithViewPager(mTabViewPager);

		mTabViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Reacting only when the pager comes to rest sends one notification per settled
				// page, rather than one for each page passed during a drag or fling.
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					notifyTabSelected(mTabViewPager.getCurrentItem());
				}
			}
		});

		Bundle arguments = getArguments();
		if (arguments != null) {
			// Missing arguments or a missing key both fall back to tab 0. That is the pager's
			// default page, so selectTab makes no change.
			selectTab(arguments.getInt("initial_tab", 0));
		}

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		itemRegistry.refresh();
	}

	@Override
	public String getTitle() {
		return "Tabs";
	}

	void refreshItemsList() {
		// Page 0 is the only one scrolled. Any other fragment type there is skipped by the
		// instanceof check.
		Fragment itemsListFragment = pagerAdapter.getItem(0);

		if (itemsListFragment instanceof ItemsListFragment) {
			((ItemsListFragment) itemsListFragment).scrollToTop();
		}
	}

	private void notifyTabSelected(int position) {
		Fragment currentFragment = pagerAdapter.getItem(position);
		if (currentFragment instanceof BaseListFragment) {
			((BaseListFragment) currentFragment).onTabSelected();
		}
	}

	/**
	 * Returns true only when the page actually changes. It returns false when the pager is not
	 * bound or is already on that tab; for example, if the pager shows page 0, selectTab(1) moves
	 * it and returns true, while selectTab(0) returns false.
	 */
	boolean selectTab(int tab) {
		if (mTabViewPager != null && tab != mTabViewPager.getCurrentItem()) {
			mTabViewPager.setCurrentItem(tab);
			return true;
		}
		return false;
	}
}
