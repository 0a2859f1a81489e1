// Kinds of TaskDispatcher that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/dispatch/TaskDispatcher.kt: onSuccess (kinds 24 and else), attach (kinds 3, 14, 15 and
// else; 3, 14 and else are WorkManager/CameraX copies, 15 the places fetch of ge0), kinds 4, 5, 7, 8 and 16 of j
// (Realm writes of ge0; ge0 writes kinds 5 and 7 through its own lambdas), kinds 0 and 12 of then, and onComplete
// (kinds 27 and else, the in-app review callbacks). Files construct app.dispatch.TaskDispatcher only with kinds 6, 9,
// 10, 11, 13 and 17 (ge0.kt, DatabaseMigration.java, SerialExecutor.java, DatasourceCleanupLambda.java).

package app.dispatch

// Imports these lines use in TaskDispatcher.kt (those still used there stay there too):
import android.os.SystemClock
import callbacks.BoundRunnable
import cameracore.ExecutorProvider
import camerainternal.CameraRegistry
import camerainternal.IndexedRunnable
import cameraview.TextureSurface
import changes.PendingChange
import com.google.android.libraries.places.internal.ge0
import domain.ItemChange
import domain.Session
import domain.UserInfo
import futures.FutureCompleter
import handlers.SuccessHandler
import java.util.concurrent.CountDownLatch
import listeners.ValueHandler
import logging.AppLog
import logging.ErrorReporter
import review.ReviewCallback
import review.ReviewFlow
import storage.StoredItem
import storage.UserRecord
import sync.RecordStatus
import tasks.PendingTask
import work.WorkFetcher

    override fun onSuccess(value: Any?) {
        when (kind) {
            24 -> (self as ValueHandler).handle(value)
            else -> (self as SuccessHandler).onValue(value)
        }
    }

    /**
     * The returned string only labels the pending future. The completer is kept or handed on, to
     * be completed elsewhere.
     */
    override fun attach(completer: FutureCompleter): Any? {
        when (kind) {
            3 -> {
                val fetcher = self as WorkFetcher
                fetcher.taskExecutor.executor.execute(BoundRunnable(23, fetcher, completer))
                return "fetchData"
            }
            14 -> {
                val registry = self as CameraRegistry
                // The completer is stored under the registry lock so other users of that lock see
                // it consistently.
                synchronized(registry.lock) {
                    registry.deinitCompleter = completer
                    return "CameraRepository-deinit"
                }
            }
            15 -> {
                val places = self as ge0
                ExecutorProvider.sharedExecutor().execute(IndexedRunnable(5, places, completer))
                // The label includes the current uptime in milliseconds.
                return "$places [fetch@${SystemClock.uptimeMillis()}]"
            }
            else -> {
                (self as TextureSurface).nextFrameCompleter.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
        }
    }

    // branches of `when (kind)` in j:
            4 -> {
                val places = self as ge0
                val results = realm.r0(StoredItem::class.java).g()
                val iterator = io.realm.e0_2(results)
                while (iterator.hasNext()) {
                    val item = iterator.next() as StoredItem
                    // Only items in the session account's group change. Their counter always
                    // resets to 0, and items with state 1 are also disabled.
                    if (item.groupId() == (places.Y as Session).account.id) {
                        if (item.stateCode() == 1L) {
                            item.setEnabled(false)
                        }
                        item.setCounterValue(0L)
                    }
                }
            }
            5 -> ge0.F(realm, self as ItemChange)
            7 -> ge0.K(realm, self as PendingChange)
            8 -> {
                val user = self as UserInfo
                val query = realm.r0(UserRecord::class.java)
                query.e("id", user.id)
                val record = query.h() as UserRecord?
                if (record == null) {
                    ErrorReporter.report(
                        IllegalStateException("Attempted to save a user that does not exist in db. Ignoring."),
                        "com.google.android.libraries.places.internal.ge0"
                    )
                } else {
                    // Only an unchanged record moves to updatedRecord. Any other status is kept.
                    if (RecordStatus.UnchangedRecord.matches(record.updateStatus())) {
                        record.setUpdateStatus("updatedRecord")
                    }
                    record.setName(user.name)
                    record.setEnabledFlag(if (user.enabled) 1 else 0)
                }
            }
            16 -> realm.l0(self as StoredItem)
    // branches of `when (kind)` in then:
            0 -> {
                (self as CountDownLatch).countDown()
                return null
            }
            12 -> return (self as TaskFactory).call() as PendingTask

    override fun onComplete(task: PendingTask) {
        when (kind) {
            27 -> {
                val callback = self as ReviewCallback
                if (task.succeeded()) {
                    if (AppLog.isLoggable(3)) {
                        AppLog.write(3, "Got ReviewInfo.", null)
                    }
                    callback.onReviewInfo(task.resultValue())
                } else {
                    val exception = task.failure() ?: Exception("Task exception is null.")
                    if (AppLog.isLoggable(6)) {
                        AppLog.write(6, "Failed to get ReviewInfo.", exception)
                    }
                }
            }
            else -> {
                val flow = self as ReviewFlow
                // A failure is rethrown, so onCompleted runs only after success.
                if (!task.succeeded()) {
                    throw task.failure() ?: Exception("Launch Review flow task exception is null.")
                }
                if (AppLog.isLoggable(3)) {
                    AppLog.write(3, "Review flow completed successfully.", null)
                }
                flow.onCompleted()
            }
        }
    }
