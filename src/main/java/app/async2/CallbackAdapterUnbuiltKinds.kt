// Kinds of CallbackAdapter that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved from app/async2/CallbackAdapter.kt (P3, session 6): the branches of invoke for caseId 1-6, 8-14, 16-27 and the
// else branch. Files construct app.async2.CallbackAdapter only with the literal cases 0 (app/reporting/ScanController.java),
// 7 and 15 (app/tasks4/ReportTask.java), 28 (app/ui/viewmodel/SelfieIntroFragment.kt) and 11
// (DalnoraUnusableActionHandler ordinal 1, itself moved to DalnoraUnusableActionHandlerUnbuiltKinds.kt: nothing constructs
// that handler). Most of these are copies of Compose text-selection, Ktor client and Firebase sessions internals.
// Also moved here: the former caseId 7 body below (a RequestRegistry clear, another merged class's branch); the one file
// that builds caseId 7, ReportTask, passes a ReportBatch as the callback of ReportClient.sendRequest, so caseId 7 now
// hands the outcome to that batch.
package app.async2

import actions.ActionHandler
import analytics.EventTracker
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.core.CorruptionException
import cache.RequestRegistry
import client.ClientInstaller
import config.ClientOptions
import drawing.DrawArea
import engine.EngineCall
import focus.FocusStatus
import graphics.CanvasInterop
import help.HelpAction
import home.HomeNavigation
import http.EngineConfig
import http.EngineConnection
import http.RequestInterceptor
import httpclient.EngineLog
import httpclient.InstallScope
import httpclient.ResponseValidation
import input.ClickAction
import java.util.Date
import jobs.ClearUpdateJob
import jobs.SaveCheckTimeJob
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import loading.LoadTask
import logging.AppLog
import navigation.NavigationOptions
import paging.ItemLoader
import saveable.SaveableEntry
import saver.StateSaver
import selection.HandleAnchor
import selection.HandleInfo
import selection.HandlePositionSource
import selection.SelectionSemantics
import selfie.SelfieGuideFragment
import semantics.PropertyReceiver
import sessions.SessionDefaults
import sessions.SessionRecord
import settings.SettingsNavigation
import snapshot.PolicyState
import start.StartFragment
import textlayout.LayoutResult
import update.UpdateChecker
import validation.StatusCheck

        1 -> {
            val self = captured as LayoutResultHolder?
            val result = value as LayoutResult
            // A null holder silently ignores the new layout result.
            if (self != null) {
                self.layoutResult.value = result
            }
            return Unit
        }
        2 -> {
            val self = captured as TextInputHandler
            if (!(value as FocusStatus).hasFocus()) {
                // Losing focus resets the selection index to -1, and gaining focus leaves it
                // unchanged.
                self.selection.setIndex(-1)
            }
            return Unit
        }
        3 -> {
            val self = captured as ScrollPosition
            val delta = value as Float
            var dragAmount = delta
            // The offset is clamped to 0..maximum. With offset 90, maximum 100 and delta 25, only
            // 10 is applied; with offset 5 and delta -8, only -5 is applied.
            val nextValue = self.offset.floatValue + dragAmount
            if (nextValue > self.maximum.floatValue) {
                dragAmount = self.maximum.floatValue - self.offset.floatValue
            } else if (nextValue < 0f) {
                dragAmount = -self.offset.floatValue
            }
            self.offset.floatValue = self.offset.floatValue + dragAmount
            // The returned amount is the part of delta actually consumed, which may be smaller
            // than delta.
            return dragAmount
        }
        4 -> {
            val self = captured as LoadTask
            self.failed = true
            return Unit
        }
        5 -> {
            val self = captured as ActionHandler
            return self.handle()
        }
        6 -> {
            val self = captured as UpdateChecker
            val appUpdateInfo = value as com.google.android.play.core.appupdate.a_2
            // The log level is checked once and reused by both branches.
            val enabled = AppLog.isLoggable(4)
            val availability = appUpdateInfo.a
            // Availability 2 alone means an update is available, while availability 3 also needs a
            // non-null b.
            var updateAvailable = availability == 2
            if (availability == 3) {
                // Required-property check of the update options (appUpdateType, allowAssetPackDeletion)
                val flags = (1 or 0 or 2).toByte().toInt()
                if (flags != 3) {
                    val builder = StringBuilder()
                    if (flags and 1 == 0) {
                        builder.append(" appUpdateType")
                    }
                    if (flags and 2 == 0) {
                        builder.append(" allowAssetPackDeletion")
                    }
                    throw IllegalStateException("Missing required properties:" + builder.toString())
                }
                updateAvailable = appUpdateInfo.b != null
            }
            if (updateAvailable) {
                if (enabled) {
                    AppLog.log(4, "Update available: appUpdateInfo: $appUpdateInfo", null)
                }
                self.updateInfo = appUpdateInfo
                val history = self.checkHistory
                // The check time is saved only when an update is found. Otherwise the stored
                // update state is cleared below.
                history.scope.launch(block = SaveCheckTimeJob(history, Date(), null, 4))
                return Unit
            } else {
                if (enabled) {
                    AppLog.log(4, "No update available.", null)
                }
                val state = self.updateState
                state.scope.launch(block = ClearUpdateJob(state, null, 4))
                return Unit
            }
        }
        8 -> {
            val self = captured as RequestInterceptor
            val connection = value as EngineConfig
            connection.interceptors.add(self)
            return Unit
        }
        9 -> {
            val self = captured as EngineConnection
            self.close()
            return Unit
        }
        10 -> {
            val self = captured as ItemLoader
            return self.load(value as Int)
        }
        11 -> {
            val self = captured as HomeNavigation
            val value = value as NavigationOptions
            // singleTop is set on the options before they are handed to the navigation call.
            value.singleTop = true
            self.invoke(value)
            return Unit
        }
        12 -> {
            val self = captured as SettingsNavigation
            val value = value as NavigationOptions
            value.singleTop = true
            self.invoke(value)
            return Unit
        }
        13 -> {
            val self = captured as ClickAction
            self.perform()
            return Unit
        }
        14 -> {
            val self = captured as HelpAction
            self.perform()
            return Unit
        }
        16 -> {
            val self = captured as ClientInstaller
            val v = value as InstallScope
            self.invoke(v)
            return Unit
        }
        17 -> {
            val options = captured as ClientOptions
            val bRef = value as ResponseValidation
            // Each run appends another StatusCheck, so applying this twice to one config adds two
            // validators.
            bRef.expectSuccess = options.expectSuccess
            val lRef = StatusCheck(2, null)
            bRef.validators.add(lRef)
            return Unit
        }
        18 -> {
            val self = captured as CompletableJob
            self.complete()
            return Unit
        }
        19 -> {
            val self = captured as CompletableJob
            val it = value as Throwable?
            val logger = EngineLog.logger
            // A failed engine job cancels the request job with the error as cause, and normal
            // completion completes it.
            if (it != null) {
                logger.trace("Cancelling request because engine Job failed with error: $it")
                self.cancel(CancellationException("Engine failed", it))
            } else {
                logger.trace("Cancelling request because engine Job completed")
                self.complete()
            }
            return Unit
        }
        20 -> {
            val self = captured as DisposableHandle
            self.dispose()
            return Unit
        }
        21 -> {
            val self = captured as EngineCall
            val th = value as Throwable?
            val fw = self.job as CompletableJob
            // The job's outcome mirrors the throwable: exceptional completion when present, normal
            // completion when null.
            if (th != null) {
                fw.completeExceptionally(th)
            } else {
                fw.complete()
            }
            return Unit
        }
        22 -> {
            val self = captured as Job
            self.cancel(null)
            return Unit
        }
        23 -> {
            val self = captured as StartFragment
            self.X().finish()
            return Unit
        }
        24 -> {
            val self = captured as StateSaver
            val requiredState = value
            // Any other type throws IllegalArgumentException.
            require(requiredState is PolicyState<*>)
            val s = requiredState
            // A null value skips inner and yields a null state that still keeps the original
            // mutation policy.
            if (s.value != null) {
                result = (self.inner as (Any?) -> Any?).invoke(s.value!!)
            }
            val policy = s.policy
            return mutableStateOf(result, policy as SnapshotMutationPolicy<Any?>)
        }
        25 -> {
            val captured = captured as SaveableEntry
            // With no registry, every value counts as saveable.
            return captured.registry?.canBeSaved(value) ?: true
        }
        26 -> {
            val collection = captured as AbstractCollection<*>
            // The identity check stops endless recursion when a collection contains itself.
            return if (value === collection) "(this Collection)" else value.toString()
        }
        27 -> {
            val captured = captured as AbstractMap<*, *>
            val entry = value as Map.Entry<*, *>
            // Keys and values that are the map itself print a placeholder, which avoids recursing
            // into toString.
            return StringBuilder().append(if (entry.key === captured) "(this Map)" else entry.key.toString())
                .append('=')
                .append(if (entry.value === captured) "(this Map)" else entry.value.toString())
                .toString()
        }
        else -> {
            val self = captured as Drawable
            val density = value as DrawArea
            val data = density.drawContext().canvas()
            // size packs width in the high 32 bits and height in the low 32 bits as float bits.
            // Each is truncated to whole pixels, so 100.7 becomes 100.
            self.setBounds(
                0,
                0,
                Float.fromBits((density.size() shr 32).toInt()).toInt(),
                Float.fromBits((density.size() and 0xFFFFFFFFL).toInt()).toInt()
            )
            self.draw(CanvasInterop.nativeCanvas(data))
            return Unit
        }
        7 -> {
            val self = captured as RequestRegistry
            // The clear runs while holding the lock on pending, so code synchronizing on the same
            // object never sees a partial clear.
            synchronized(self.pending) {
                self.pending.clear()
            }
            return Unit
        }

// Moved by Q6 (session 6, wave Q): caseId 0 and 15. Their only constructor calls sit in unbuilt code:
// caseId 0 in app/reporting/ScanController.java's constructor (no file constructs app.reporting.ScanController),
// caseId 15 in ReportTask.call() case 0 (ReportTask is built only by ProductSyncTask, which only
// DispatchTask builds, which only ScanController builds; ReportTask's 3-argument constructor nobody calls).
        0 -> {
            val self = captured as HandlePositionSource
            val context = value as PropertyReceiver
            context.set(
                SelectionSemantics.handleInfoKey,
                HandleInfo(HandleType.Cursor, self.position(), HandleAnchor.Middle, true),
            )
            return Unit
        }
        15 -> {
            val self = captured as SessionDefaults
            val ex = value as CorruptionException
            Log.w("FirebaseSessions", "CorruptionException in session data DataStore", ex)
            // Corrupt session data is logged and replaced with a fresh record from the generator
            // rather than rethrown.
            return SessionRecord(self.generator.generate(null), null, null)
        }
