package app.notification

import android.content.Context
import androidx.compose.foundation.lazy.layout.k0_2

/**
 * Presents the app's status notifications through the shared notification helper; AppDirector
 * holds it as its [EvroTraState].
 */
class StatusNotificationPresenter(
    context: Context,
) : k0_2(context), EvroTraState
