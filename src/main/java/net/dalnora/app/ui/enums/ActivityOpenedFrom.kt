package net.dalnora.app.ui.enums

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A Parcelable flag for whether an activity opened from a notification or its button.
 */
@Parcelize
enum class ActivityOpenedFrom : Parcelable {
    Notification,
    NotificationButton;
}
