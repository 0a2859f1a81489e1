package app.review

/**
 * The in-app review switches ReviewPromptConfig.getReviewFlags reads from remote config, in its order:
 * "show_in_app_review_on_ring_in_detail", "show_in_app_review_after_ring_device" and
 * "android_show_dalnora_loop_mercedes_benz_in_picker" (each false when unset). Logged whole after a
 * config fetch, so it is a data class.
 */
data class ReviewFlags(
    val showInAppReviewOnRingInDetail: Boolean,
    val showInAppReviewAfterRingDevice: Boolean,
    val showDalnoraLoopMercedesBenzInPicker: Boolean,
)
