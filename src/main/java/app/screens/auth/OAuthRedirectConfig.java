package app.screens.auth;

import app.quirks.UiHelpers;
import androidx.navigation.NavDeepLink;
import androidx.navigation.NavDeepLinkDslBuilder;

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
        NavDeepLinkDslBuilder builder = new NavDeepLinkDslBuilder();
        builder.setUriPattern("app://vendor.example/v2/redirect-as-intent/android-facebook-oauth-intent");
        redirectUrls = UiHelpers.singletonListOf(new NavDeepLink(builder.getUriPattern()));
    }
}
