package app.notification

import android.content.Context
import androidx.compose.foundation.lazy.layout.k0_2

/**
 * Shows and removes the "ring your phone" notification (id 1050) through the shared notification
 * helper. [getString] reads the texts from the context the presenter was made with.
 */
class RingDeviceNotificationPresenter(
    context: Context,
) : k0_2(context) {
    fun getString(resId: Int): String = (Y as Context).getString(resId)
}
