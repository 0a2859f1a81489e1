/*
 * Facebook social link, shared through the single instance field. getLink reads the
 * facebook_username string resource from the given Context and appends it to a fixed https profile
 * prefix. Every FacebookLink equals every other, which matches the constant hashCode, and toString
 * gives the display label.
 */
package app.social;

import android.content.Context;

import links.SocialLink;

import app.text.StringUtil;

import net.dalnora.app.R;

public final class FacebookLink extends SocialLink {

    public static final FacebookLink instance = new FacebookLink();

    @Override
    public final String getLink(Context context) {
        String username = context.getString(R.string.facebook_username);
        return StringUtil.concat("https://facebook.com/", username);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FacebookLink)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 317447250;
    }

    @Override
    public final String toString() {
        return "Facebook";
    }
}
