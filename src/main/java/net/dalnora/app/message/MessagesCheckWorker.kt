package net.dalnora.app.message

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import logging.Logger
import notifier.MessageNotifier

@Keep
class MessagesCheckWorker(
    context: Context,
    params: WorkerParameters,
    private val messagesChecker: MessageNotifier
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        if (Logger.isLoggable(Log.DEBUG)) {
            Logger.log(Log.DEBUG, "doWork", null)
        }
        // The last list the notifier received is checked again. When it is null nothing is notified, but the work still reports success, so
        // WorkManager does not retry it.
        val messages = messagesChecker.lastMessages
        if (messages != null) {
            messagesChecker.onMessages(messages)
        }
        return Result.success()
    }

    companion object {
        const val WORK_TAG = "MessagesCheckWorker"
    }
}
