package androidx.fragment.app

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Screen-view logging for activities and fragments. A screen registers once, when it is created,
 * and a screen-view event is then logged each time it resumes.
 */
class t0_2(private val firebaseAnalytics: FirebaseAnalytics) {
    /** Logs a screen view named [screenName], with the class of [owner], whenever [owner] resumes. */
    fun a(owner: LifecycleOwner, screenName: String) {
        owner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    val params = Bundle()
                    params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                    params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, owner.javaClass.simpleName)
                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
                }
            },
        )
    }
}
