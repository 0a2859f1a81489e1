package net.dalnora.app.analytics.tracking;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports the help screen's links to the analytics: each track call logs one event, before the
 * link opens.
 */
public class AnalyticsTracker {

    private final FirebaseAnalytics analytics;

    public AnalyticsTracker(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    public void trackRateUs() {
        analytics.logEvent("help_rate_us", null);
    }

    public void trackTwitter() {
        analytics.logEvent("help_twitter", null);
    }

    public void trackFacebook() {
        analytics.logEvent("help_facebook", null);
    }

    public void trackInstagram() {
        analytics.logEvent("help_instagram", null);
    }
}
