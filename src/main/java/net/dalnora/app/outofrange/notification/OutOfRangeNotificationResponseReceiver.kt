/*
 * Handles the user's answer to an out-of-range notification. It removes the answered notification,
 * maps the intent action to a response value and logs one analytics event with the trigger, both
 * timestamps, the answer, any typed message and an anonymized id.
 */
package net.dalnora.app.outofrange.notification

import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import com.bumptech.glide.d_2
import com.google.android.play.core.appupdate.b_2
import dagger.hilt.android.AndroidEntryPoint
import logging.Anonymizer
import net.dalnora.domain.dalnora.DalnoraId
import app.notification.BatteryMessageNotifier
import tracking.ChipoloInfo
import tracking.OutOfRangeResponseAnalytics
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class OutOfRangeNotificationResponseReceiver : BroadcastReceiver() {
    @Inject
    lateinit var perDalnoraNotificationPresenter: BatteryMessageNotifier

    @Inject
    lateinit var logger: OutOfRangeResponseAnalytics

    /**
     * Injection comes first so that both lateinit fields are set before they are used.
     */
    override fun onReceive(context: Context, intent: Intent) {
        (com.google.android.gms.internal.measurement.z3_2.P(context) as app.component.AppComponent).injectOutOfRangeNotificationResponseReceiver(this)
        val dalnoraId = IntentCompat.getParcelableExtra(intent, "dalnora_id", DalnoraId::class.java)
        // A missing timestamp defaults to 0. Dalnora longId 42 would then give the tag "42_0".
        val triggerTimestamp = intent.getLongExtra("trigger_timestamp", 0L)
        // Without a "dalnora_id" extra nothing is cancelled or logged.
        if (dalnoraId != null) {
            // Cancel the notification that was answered
            perDalnoraNotificationPresenter.J().cancel(
                2040,
                "${dalnoraId.longId}_$triggerTimestamp"
            )

            // Any other action, including a null one, counts as NOT_SURE.
            val response = when (intent.action) {
                "incorrect" -> ChipoloInfo.INCORRECT
                "correct" -> ChipoloInfo.CORRECT
                else -> ChipoloInfo.NOT_SURE
            }

            // The typed reply is read from the RemoteInput results under its key. Missing results
            // or missing text give an empty string.
            val responseMessage = RemoteInput.getResultsFromIntent(intent)
                ?.getCharSequence("remote_input_key_message")?.toString() ?: ""

            // A missing "trigger" extra throws here, after the notification was already cancelled,
            // so no event is logged.
            val triggerLocationName = intent.getStringExtra("trigger") ?: throw IllegalArgumentException("trigger can't be null")

            val responseTimestamp = System.currentTimeMillis()
            // The response name is lowercased with Locale.US, so NOT_SURE is sent as "not_sure".
            // The message is cut to its first 100 characters.
            logger.firebaseAnalytics.logEvent(
                "out_of_range",
                b_2.q(
                    "trigger" to triggerLocationName,
                    "trigger_timestamp" to triggerTimestamp,
                    "user_response" to response.name.lowercase(Locale.US),
                    "user_response_message" to responseMessage.take(100),
                    "response_timestamp" to responseTimestamp,
                    "dalnora_pseudo_id" to Anonymizer.anonymize(d_2.K(dalnoraId.longId))
                )
            )
        }
    }
}
