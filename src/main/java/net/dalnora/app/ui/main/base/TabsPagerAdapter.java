package net.dalnora.app.ui.main.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.dalnora.app.ui.main.list.ItemsListFragment;
import net.dalnora.app.ui.main.map.ItemsMapFragment;

/**
 * The tabs of the main screen: the item list (0) and the map (1). Each tab is made once, so
 * {@link #getItem(int)} gives the fragment that the pager shows.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    private final BaseListFragment[] tabs;

    public TabsPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        tabs = new BaseListFragment[] {ItemsListFragment.newInstance(), ItemsMapFragment.newInstance()};
    }

    @Override
    public Fragment getItem(int position) {
        return tabs[position];
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position].getTitle();
    }
}
