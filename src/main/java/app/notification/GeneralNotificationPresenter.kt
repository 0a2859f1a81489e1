package app.notification

import android.content.Context
import androidx.compose.foundation.lazy.layout.k0_2

/**
 * Presents general notifications through the shared notification helper on the application
 * context.
 */
class GeneralNotificationPresenter(
    context: Context,
) : k0_2(context)
