package firmwarefeature

import androidx.lifecycle.ViewModel

/**
 * View model of the beginners-guide "firmware update" feature. The component builds it with no
 * dependencies and, on every request, notes the feature as used ("feature_used_at_firmware_update",
 * read by BeginnersGuideFeatureEligibility); it holds no state of its own.
 */
class FirmwareUpdateFeature : ViewModel()
