/*
 * Hands the context to k0_2 and exposes the given hibernation prefs store, adding no behavior.
 */
package app.notification

import android.content.Context
import androidx.compose.foundation.lazy.layout.k0_2
import app.hibernation.HibernationPrefsStore

class HibernationWarningNotification(
    context: Context,
    val appHibernationWarningRepository: HibernationPrefsStore,
) : k0_2(context)
