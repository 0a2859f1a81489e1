package app.notification

import android.content.Context
import androidx.compose.foundation.lazy.layout.k0_2

/**
 * Presents the notifications about shared Dalnoras through the shared notification helper on the
 * application context.
 */
class ShareNotificationPresenter(
    context: Context,
) : k0_2(context)
