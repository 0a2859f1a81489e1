package app.social

/**
 * Web pages that LinkOpener opens in a Custom Tab. Each one goes through the server's redirect, so
 * [url] stays fixed while the page behind it may move.
 */
enum class LinkTarget(val url: String) {
    HOME("https://api.tracker.example/v2/redirect/home"),
    SUPPORT("https://api.tracker.example/v2/redirect/support"),
    VOICE_CONTROL("https://api.tracker.example/v2/redirect/voice-control"),
    UNUSABLE_DALNORA_NEW_PHONE_INSTRUCTIONS("https://api.tracker.example/v2/redirect/unusable-dalnora-new-phone"),
    UNUSABLE_DALNORA_USE_AGAIN_INSTRUCTIONS("https://api.tracker.example/v2/redirect/unusable-dalnora-use-again"),
    SHARING_PRIVACY("https://api.tracker.example/v2/redirect/sharing-privacy"),
    APPLE_FIND_MY_ONLY_DALNORA_HELP("https://api.tracker.example/v2/redirect/apple-find-my-only-dalnora-help"),
    PRIVACY_POLICY("https://api.tracker.example/v2/redirect/privacy-policy"),
    UNUSABLE_DALNORA_RECONNECT_INSTRUCTIONS("https://api.tracker.example/v2/redirect/unusable-dalnora-reconnect"),
    BATTERY_SAVER_LEARN_MORE("https://api.tracker.example/v2/redirect/battery-saver-learn-more"),
    PERSISTENT_NOTIFICATION_MANUAL("https://api.tracker.example/v2/redirect/persistent-notification-manual"),
    PERSISTENT_NOTIFICATION_ANDROID_13_MANUAL("https://api.tracker.example/v2/redirect/persistent-notification-android-13-manual"),
    OOR_SURVEY("https://api.tracker.example/v2/redirect/oor-survey"),
    REFERRAL("https://api.tracker.example/v2/redirect/referral"),
    TUTORIAL("https://api.tracker.example/v2/redirect/tutorial"),
}
