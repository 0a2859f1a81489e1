package net.dalnora.app.ui.authentication.landing;

import net.dalnora.app.R;

/**
 * The first page of the landing screen's intro pager: the logo with the welcome title and the
 * app's description.
 */
public class LandingPageFragment extends BaseIntroFragment {

    public static LandingPageFragment newInstance() {
        LandingPageFragment fragment = new LandingPageFragment();
        fragment.setArguments(createArguments(R.drawable.ic_dalnora_logo_landing, R.string.LandingIntro_Welcome_Title,
                R.string.Onboarding_Landing_Description));
        return fragment;
    }

    @Override
    public String getScreenName() {
        return "LandingPage";
    }
}
