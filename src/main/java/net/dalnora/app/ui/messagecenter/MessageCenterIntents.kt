/*
 * Builds the intent that starts MessageCenterActivity, carrying the referral and renewal flags
 * that the message list fragment reads when its view is created; both flags default to false.
 */
package net.dalnora.app.ui.messagecenter

import android.content.Context
import android.content.Intent

object MessageCenterIntents {
    fun createIntent(
        context: Context,
        openReferral: Boolean = false,
        openRenewal: Boolean = false,
    ) = Intent(context, MessageCenterActivity::class.java).apply {
        putExtra(MessageCenterActivity.EXTRA_OPEN_REFERRAL, openReferral)
        putExtra(MessageCenterActivity.EXTRA_OPEN_RENEWAL, openRenewal)
    }
}
