package changeringtone

import androidx.lifecycle.ViewModel

/**
 * View model of the beginners-guide "change ringtone" feature. The component builds it with no
 * dependencies and, on every request, notes the feature as used ("feature_used_at_change_ringtone",
 * read by BeginnersGuideFeatureEligibility.isChangeRingtoneAvailable); it holds no state of its own.
 */
class ChangeRingtoneFeature : ViewModel()
