package app.screens.auth;

import app.quirks.UiHelpers;
import app.redirect.RedirectUrl;
import app.redirect.RedirectUrlBuilder;

import java.util.List;

/**
 * Configuration for OAuth redirect URLs used in authentication flows.
 */
public abstract class OAuthRedirectConfig {

    /**
     * OAuth redirect URLs for the auth flow; contains the Facebook OAuth callback URI.
     */
    public static final List redirectUrls;

    static {
        // Built once at class load. The list always holds exactly one redirect URL.
        RedirectUrlBuilder builder = new RedirectUrlBuilder();
        builder.url = "app://vendor.example/v2/redirect-as-intent/android-facebook-oauth-intent";
        redirectUrls = UiHelpers.singletonListOf(new RedirectUrl(builder.url));
    }
}
