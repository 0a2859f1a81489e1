package net.dalnora.app.analytics.firebase

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the app's lifecycle events (service starts and stops) to analytics. Callers log through
 * [firebaseAnalytics] with the event names of their own lifecycle step.
 */
class AppLifecycleEventsLogger(val firebaseAnalytics: FirebaseAnalytics) {

    /**
     * Why a start of the keep-alive service was attempted. [paramValue] is the value of the
     * "origin" analytics parameter. Travels in intents as its name.
     */
    enum class StartAttemptOrigin(val paramValue: String) : Parcelable {
        AppStart("app_start"),
        AppUpdated("app_updated"),
        AppEnteredForeground("app_entered_foreground"),
        SystemBoot("system_boot"),
        UserLoggedIn("user_logged_in"),
        PermissionsGranted("permissions_granted"),
        ActivityRecognition("activity_recognition"),
        PushMessageReceived("push_message_received"),
        PushRestart("push_restart"),
        ResumeService("resume_service"),
        ServiceUnbound("service_unbound");

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StartAttemptOrigin> = object : Parcelable.Creator<StartAttemptOrigin> {
                override fun createFromParcel(parcel: Parcel): StartAttemptOrigin = valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<StartAttemptOrigin?> = arrayOfNulls(size)
            }
        }
    }
}
