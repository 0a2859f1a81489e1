/*
 * onCreateView inflates the menu and fills in the version label. Each click either calls the host
 * or acts here, and an analytics event is logged before rate-us and each social link. onAttach
 * rejects a host without HelpListener, and onDetach drops it.
 */
package net.dalnora.app.ui.help;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.dalnora.app.R;

import javax.inject.Inject;

import net.dalnora.app.analytics.tracking.AnalyticsTracker;
import net.dalnora.app.ui.base.BaseFragment;
import helpers.UiHelpers;
import net.dalnora.app.util.AppInfo;
import app.social.LinkOpener;
import net.dalnora.app.util.LinkType;
import app.social.FacebookLink;
import app.social.InstagramLink;
import app.social.TwitterLink;

/**
 * Help menu. Adding a Dalnora, feedback, the privacy policy and regulatory info go through the
 * host. Support, rate-us and the social links are opened here.
 */
public class HelpFragment extends BaseFragment {

    public interface HelpListener {
        void onAddDalnoraRequested();

        void onPrivacyPolicyRequested();

        void onSendFeedbackRequested();

        void onRegulatoryRequested();
    }

    /**
     * Set in onAttach and cleared in onDetach; the four host-bound click handlers call it
     * directly.
     */
    private HelpListener listener;

    /**
     * Injected; used only by the rate-us and social handlers.
     */
    @Inject
    AnalyticsTracker tracker;

    @BindView(R.id.text_version)
    TextView mVersionText;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // mVersionText is used right after this call, so inflateView must already have bound the
        // views.
        View v = inflateView(inflater, R.layout.fragment_help, container);

        // Set version
        mVersionText.setText(String.format(
                getString(R.string.MoreInfo_Version_Format),
                AppInfo.getVersionName(getContext())));

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HelpListener) {
            listener = (HelpListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement HelpFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick public void onAddDalnoraClicked() {
        listener.onAddDalnoraRequested();
    }

    @OnClick public void onSupportClicked() {
        LinkOpener.open(getContext(), LinkType.SUPPORT);
    }

    @OnClick public void onSendFeedbackClicked() {
        listener.onSendFeedbackRequested();
    }

    @OnClick public void onPrivacyPolicyClicked() {
        listener.onPrivacyPolicyRequested();
    }

    @OnClick public void onRegulatoryClicked() {
        listener.onRegulatoryRequested();
    }

    /**
     * The tracker call comes first, so the event is logged before the store listing opens.
     */
    @OnClick public void onRateusClick() {
        tracker.trackRateUs();
        UiHelpers.INSTANCE.openAppStoreListing(getContext());
    }

    /**
     * Each social handler pairs its own tracker event with the matching link object passed to
     * LinkOpener.openSocialLink.
     */
    @OnClick public void onTwitterClick() {
        tracker.trackTwitter();
        LinkOpener.openSocialLink(getActivity(), TwitterLink.INSTANCE);
    }

    @OnClick public void onFacebookClick() {
        tracker.trackFacebook();
        LinkOpener.openSocialLink(getActivity(), FacebookLink.instance);
    }

    @OnClick public void onInstagramClick() {
        tracker.trackInstagram();
        LinkOpener.openSocialLink(getActivity(), InstagramLink.INSTANCE);
    }

    @Override
    public String getScreenName() {
        return "Help";
    }
}
