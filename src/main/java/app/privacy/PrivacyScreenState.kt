package app.privacy

/** The privacy screen's two switches: crowd search in the secure world and crowd reporting. */
data class PrivacySettings(
    val secureWorldCrowdSearch: Boolean,
    val crowdReportEnabled: Boolean,
)

/** What the privacy settings screen shows. */
data class PrivacyScreenState(val settings: PrivacySettings)
