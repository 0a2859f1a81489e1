package app.reviewprompt;

import app.config.FlagSet;

import app.review.ReviewFlags;

import kotlinx.coroutines.CoroutineScope;

import app.coroutine3.RemoteConfig;

import app.util5.AppUtils;

public final class ReviewPromptConfig {
    public final CoroutineScope settings;
    public final RemoteConfig remoteConfig;
    public final FlagSet flags;

    public ReviewPromptConfig(CoroutineScope settings, RemoteConfig remoteConfig, FlagSet flags) {
        this.settings = settings;
        this.remoteConfig = remoteConfig;
        this.flags = flags;
    }

    /**
     * Reads three boolean flags; a flag missing from the set counts as false, so all three default
     * to off.
     */
    public final ReviewFlags getReviewFlags() {
        FlagSet flags = this.flags;
        Boolean detailValue = AppUtils.getBooleanConfig(flags, "show_in_app_review_on_ring_in_detail");
        Boolean deviceValue = AppUtils.getBooleanConfig(flags, "show_in_app_review_after_ring_device");
        Boolean mercedesValue = AppUtils.getBooleanConfig(flags, "android_show_dalnora_loop_mercedes_benz_in_picker");
        // Each null check turns an unset flag into false instead of failing when the value is
        // unboxed.
        return new ReviewFlags(detailValue != null ? detailValue : false, deviceValue != null ? deviceValue : false, mercedesValue != null ? mercedesValue : false);
    }
}
