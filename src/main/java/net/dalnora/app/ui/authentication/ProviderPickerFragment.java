/*
 * Lets the user choose Google, Facebook or email to log in or sign up. The mode comes from a
 * fragment argument set by newInstance; it changes the title and social-network text and decides
 * which email callback is used. Button taps go to the host through OnAuthenticateListener, which
 * onAttach requires, while the privacy-policy button opens its link directly via LinkOpener.
 */
package net.dalnora.app.ui.authentication;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import net.dalnora.app.R;

import app.social.LinkOpener;
import net.dalnora.app.util.LinkType;
import net.dalnora.app.ui.base.BaseFragment;

public class ProviderPickerFragment extends BaseFragment {
    /**
     * Argument key for the sign-up flag. Keeping the flag in the fragment's arguments rather than
     * a field lets the framework restore it when the fragment is recreated.
     */
    private static String signUpArgKey = "is_sign_up";

    @BindView(R.id.text_auth_via_social_network)
    protected TextView mAuthViaSocialNetworkText;
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    protected AppCompatTextView mToolbarTitle;
    private OnAuthenticateListener listener;
    private boolean signUpMode;

    public static ProviderPickerFragment newInstance(boolean signUp) {
        ProviderPickerFragment fragment = new ProviderPickerFragment();
        Bundle args = new Bundle();
        args.putBoolean(signUpArgKey, signUp);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = this.inflateView(inflater, R.layout.fragment_authentication_provider_picker, container);
        setupToolbar(mToolbar);

        // getArguments is non-null only for fragments built by newInstance; if the key were
        // absent, getBoolean would return false and the screen would show log-in mode.
        signUpMode = getArguments().getBoolean(signUpArgKey);

        if (signUpMode) {
            mToolbarTitle.setText(R.string.Authentication_Landing_SignUp_ButtonTitle);
            mAuthViaSocialNetworkText.setText(R.string.Authentication_ProviderPicker_SignupSocialText);
        } else {
            mToolbarTitle.setText(R.string.Authentication_Landing_Login_ButtonTitle);
            mAuthViaSocialNetworkText.setText(R.string.Authentication_ProviderPicker_LoginSocialText);
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws when the host does not implement the listener, so button handlers can call it
        // without a null check while attached.
        if (context instanceof OnAuthenticateListener) {
            listener = (OnAuthenticateListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnAuthenticateListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is cleared on detach, and the click handlers assume an attached fragment.
        listener = null;
    }

    @Override
    public String getScreenName() {
        return "ProviderPicker";
    }

    @OnClick(R.id.button_google_auth)
    void onAuthWithGooglelClicked() {
        // Provider buttons go straight to the host, which checks connectivity before starting
        // Google or Facebook sign-in.
        listener.onAuthenticateWithGoogle2();
    }

    @OnClick(R.id.button_facebook_auth)
    void onAuthWithFacebookClicked() {
        listener.onAuthenticateWithFacebook2();
    }

    @OnClick(R.id.button_email_auth)
    void onAuthWithEmailClicked() {
        // Email depends on the mode: sign-up opens the sign-up form, log-in opens the email log-in
        // screen.
        if (signUpMode) {
            listener.onSignUpWithEmail();

        } else {
            listener.onLogInWithEmail();
        }
    }

    @OnClick(R.id.button_privacy_policy)
    void onPrivacyPolicyClicked() {
        // The privacy policy link opens directly from this fragment without going through the
        // host.
        LinkOpener.open(
                getContext(), LinkType.PRIVACY_POLICY);
    }

    /**
     * Callback interface for ProviderPickerFragment.
     */
    public interface OnAuthenticateListener {

        /**
         * called when the user authenticates using facebook
         */
        void onAuthenticateWithFacebook2();

        /**
         * called when the user authenticates using google
         */
        void onAuthenticateWithGoogle2();

        /**
         * called when the user has chosen to log in using email
         */
        void onLogInWithEmail();

        /**
         * called when the user has chosen to sign up using email
         */
        void onSignUpWithEmail();
    }
}
