package app.notification

import android.content.Context
import androidx.compose.foundation.lazy.layout.k0_2

/**
 * Presents the quick-pair notifications through the shared notification helper on the application
 * context; QuickPairManager (AppDependencies) is given it.
 */
class QuickPairNotificationPresenter(
    context: Context,
) : k0_2(context)
