package tracking

import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/**
 * The analytics instance that out-of-range notification answers are logged to.
 */
class OutOfRangeResponseAnalytics @Inject constructor(val firebaseAnalytics: FirebaseAnalytics)
