package garlemex

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.res.Configuration
import android.view.accessibility.AccessibilityManager
import api.dto.EventWrapperQ3
import api.dto.TraitsParameters
import app.network3.HttpClientHolder
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import l50.SessionStoreRepository

/**
 * The UpdateGarleMex the worker factory gives UpdateGarleMexWorker (kind 6): sends this phone's
 * display and accessibility traits (TraitsParameters: font scale, dark mode, screen density and
 * the feedback kinds of the enabled accessibility services) to the server in an
 * UpdateGarleMexRequest ("traits"): PUT user/{id}/device/{deviceId}, the phone's device record
 * (the path pattern of the device requests). Signed out there is no device record and nothing is
 * sent. A failed request throws, so the worker's run fails.
 */
class UpdateGarleMexImpl(
    @JvmField val context: Context,
    @JvmField val httpClientHolder: HttpClientHolder,
    @JvmField val sessions: SessionStoreRepository,
) : UpdateGarleMex {

    override suspend fun invoke() {
        val session = sessions.current() ?: return
        httpClientHolder.getClient().put("user/${session.userId.value}/device/${session.deviceId.longId}") {
            setBody(EventWrapperQ3(traits()))
        }
    }

    /** The phone's traits now; dark mode and each feedback kind are 1 when on, else 0. */
    fun traits(): TraitsParameters {
        val configuration = context.resources.configuration
        val accessibility = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        fun enabled(feedback: Int) = if (accessibility.getEnabledAccessibilityServiceList(feedback).isEmpty()) 0 else 1
        return TraitsParameters(
            configuration.fontScale.toDouble(),
            if ((configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) 1 else 0,
            configuration.densityDpi,
            enabled(AccessibilityServiceInfo.FEEDBACK_SPOKEN),
            enabled(AccessibilityServiceInfo.FEEDBACK_VISUAL),
            enabled(AccessibilityServiceInfo.FEEDBACK_BRAILLE),
            enabled(AccessibilityServiceInfo.FEEDBACK_AUDIBLE),
            enabled(AccessibilityServiceInfo.FEEDBACK_HAPTIC),
        )
    }
}
