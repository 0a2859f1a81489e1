package net.dalnora.app.analytics.firebase

import android.os.Parcel
import android.os.Parcelable

/**
 * Logs the app's lifecycle events (service starts and stops) to analytics.
 *
 * Only the nested [StartAttemptOrigin] is written here so far; the logger's members
 * (firebaseAnalytics, ...) are still to be added by the part that owns this class.
 */
class AppLifecycleEventsLogger {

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
