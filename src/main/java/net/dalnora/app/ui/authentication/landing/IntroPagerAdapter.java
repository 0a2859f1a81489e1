package net.dalnora.app.ui.authentication.landing;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The pages of the landing screen's intro pager, made by the pager as it needs them: the welcome
 * page ({@link LandingPageFragment}).
 */
public class IntroPagerAdapter extends FragmentPagerAdapter {

    public IntroPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return LandingPageFragment.newInstance();
        }
        throw new IndexOutOfBoundsException("No intro page " + position);
    }

    @Override
    public int getCount() {
        return 1;
    }
}
