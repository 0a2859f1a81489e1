package i

/** The result an activity-result contract can give at once, without starting the activity. */
typealias a_2 = androidx.activity.result.contract.ActivityResultContract.SynchronousResult<Any?>
