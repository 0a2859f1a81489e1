package findinapp

import androidx.lifecycle.ViewModel

/**
 * View model of the beginners-guide "find in native app" feature. The component builds it with no
 * dependencies and, on every request, notes the feature as used ("feature_used_at_find_in_native_app",
 * read by BeginnersGuideFeatureEligibility.isFindInNativeAppAvailable); it holds no state of its own.
 */
class FindInNativeAppFeature : ViewModel()
