package app.reviewprompt;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import api.ApiResult;

import app.gesture2.SuspendingTask;

import app.review.ReviewFlags;

import config.UpdateRemoteConfig;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.CoroutineScope;

import app.util5.AppUtils;

import remote.RemoteSettings;

import wd.RemoteSource;

/**
 * The app's remote configuration over Firebase Remote Config ({@link #flags}): the review prompt's
 * flags, the battery saver switch, and its update (fetch and activate, SuspendingTask kind 1) on
 * the work dispatcher. The component builds it once (id 68).
 */
public final class ReviewPromptConfig implements RemoteSettings, RemoteSource, UpdateRemoteConfig {
    public final CoroutineScope settings;
    public final CoroutineDispatcher remoteConfig;
    public final FirebaseRemoteConfig flags;

    public ReviewPromptConfig(CoroutineScope settings, CoroutineDispatcher remoteConfig, FirebaseRemoteConfig flags) {
        this.settings = settings;
        this.remoteConfig = remoteConfig;
        this.flags = flags;
    }

    /**
     * Reads three boolean flags; a flag missing from the set counts as false, so all three default
     * to off.
     */
    public final ReviewFlags getReviewFlags() {
        FirebaseRemoteConfig flags = this.flags;
        Boolean detailValue = AppUtils.getRemoteConfigBoolean(flags, "show_in_app_review_on_ring_in_detail");
        Boolean deviceValue = AppUtils.getRemoteConfigBoolean(flags, "show_in_app_review_after_ring_device");
        Boolean mercedesValue = AppUtils.getRemoteConfigBoolean(flags, "android_show_dalnora_loop_mercedes_benz_in_picker");
        // Each null check turns an unset flag into false instead of failing when the value is
        // unboxed.
        return new ReviewFlags(detailValue != null ? detailValue : false, deviceValue != null ? deviceValue : false, mercedesValue != null ? mercedesValue : false);
    }

    /** The battery saver switch; unset, it reads as off, as the review flags do. */
    @Override
    public boolean displayBatterySaverNotifications() {
        Boolean value = AppUtils.getRemoteConfigBoolean(flags, "display_battery_saver_notifications");
        return value != null ? value : false;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object updateConfiguration(Continuation<? super ApiResult> completion) {
        return BuildersKt.withContext(remoteConfig,
                (Function2) (scope, continuation) -> new SuspendingTask(1, this, 0L).invokeSuspend((Continuation) continuation),
                (Continuation) completion);
    }
}
