/*
 * Picks its behavior from the integer kind given at construction and casts payload and extra to
 * the types that kind expects. Found and in-range events launch notification jobs on the
 * notifier's scope, then log analytics or play a sound. Other kinds filter, map or forward values
 * to a downstream collector held in payload, start or cancel a job, or log a background-scan
 * failure. A kind that does not match the stored objects fails only at emit time, as a
 * ClassCastException.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tag.flow

import android.os.Build
import androidx.lifecycle.j1_2
import app.analytics.AnalyticsLogger
import app.analytics3.MiscAnalytics
import app.analytics3.OutOfRangeAnalytics
import app.logging.Logger2
import app.notification.BatteryMessageNotifier
import app.notification.FoundByCommunityNotificationJob
import app.notification.FoundByMeNotificationJob
import app.notification.InRangeNotificationJob
import app.pairing.FoundEvent
import pairing.FoundByCommunity
import pairing.FoundByMe
import pairing.InRangeEvent
import android.media.SoundPool
import app.ralrinex.ContextHolder as SoundHolder
import app.data.connection.SessionProvider
import realmconfig.RealmConfig
import app.miui.MiuiVersion
import app.tasks3.SuspendBlockLambda
import analytics.logEventWithParams
import io.realm.i1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Flow collector that dispatches on a kind code and forwards values to a payload and extra.
 */
class TagFlowCollector(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
) : FlowCollector<Any?> {

    /**
     * Fixes kind to 15, so every emit logs one scan-failure event whatever the emitted value is.
     */
    constructor(analytics: MiscAnalytics, miuiVersion: MiuiVersion) : this(15, analytics, miuiVersion) {
        val incremental = Build.VERSION.INCREMENTAL
    }

    override suspend fun emit(value: Any?) {
        // The handled kinds are 2, 3, 5, 6, 15, 24 and 27; with any other kind, every emit throws
        // NoWhenBranchMatchedException.
        when (this.kind) {
            2 -> {
                val event = value as FoundEvent
                val foundNotifier = this.payload as BatteryMessageNotifier
                val coScope = foundNotifier.scope
                if (event is FoundByCommunity) {
                    val tagId = event.dalnoraId
                    // The job runs on the notifier's scope, so emit returns without waiting for
                    // the notification.
                    coScope.launch { FoundByCommunityNotificationJob(foundNotifier, tagId)() }
                } else if (event is FoundByMe) {
                    val tagId = event.dalnoraId
                    if (Logger2.isLoggable(3)) {
                        Logger2.log(3, "Remove found notification(s) for Tag: $tagId", null)
                    }
                    // The tag's long id as text is the notification tag, so the two cancels remove
                    // only this tag's notifications before the job is launched.
                    val tag = tagId.longId.toString()
                    foundNotifier.createNotificationManager().cancel(2000, tag)
                    foundNotifier.createNotificationManager().cancel(2010, tag)
                    coScope.launch { FoundByMeNotificationJob(foundNotifier, tagId)() }
                } else {
                    // An event of neither subtype throws here, so found_found is logged only for
                    // the two handled subtypes.
                    throw NoWhenBranchMatchedException()
                }
                AnalyticsLogger.logEvent((this.extra as OutOfRangeAnalytics).firebaseAnalytics, "found_found")
            }

            3 -> {
                val event = value as InRangeEvent
                val notificationHandler = this.payload as BatteryMessageNotifier
                val tagId = event.dalnoraId
                notificationHandler.scope.launch { InRangeNotificationJob(notificationHandler, tagId)() }

                // The SoundPool comes from defaultValue and the sound id from lazyValue; it plays
                // at 0.99 volume on both channels with priority 1, no loop and normal rate.
                val soundState = this.extra as SoundHolder
                if (Logger2.isLoggable(3)) {
                    Logger2.log(3, "playing in range sound", null)
                }
                (soundState.defaultValue.value as SoundPool).play(soundState.lazyValue.value as Int, 0.99f, 0.99f, 1, 0, 1.0f)
            }

            5 -> kind5(value)

            6 -> {
                val flowCollector = this.payload as FlowCollector<Any?>
                // Only the first record is read, and an empty list still emits null downstream.
                val record = (value as List<*>).firstOrNull() as i1_2?
                val device = if (record != null) {
                    ((this.extra as j1_2).l0 as RealmConfig).readRecord(record)
                } else {
                    null
                }
                flowCollector.emit(device)
            }

            15 -> {
                val analytics = this.payload as MiscAnalytics
                val buildNumber = Build.VERSION.INCREMENTAL
                val miuiVersionModel = this.extra as MiuiVersion
                kind15(analytics, buildNumber, miuiVersionModel)
            }

            24 -> kind24(value)

            27 -> {
                val holder = this.payload as j1_2
                // On true, a new job is started and stored in holder.m0_3. On false, any stored
                // job is cancelled and the field is cleared, so a repeated false does nothing.
                if (value as Boolean) {
                    holder.m0_3 = (this.extra as CoroutineScope).launch(block = SuspendBlockLambda(holder, null, 19))
                } else {
                    val job = holder.m0_3 as Job?
                    if (job != null) {
                        job.cancel(null)
                    }
                    holder.m0_3 = null
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The extra callback is awaited before forwarding, so if it throws, the value never reaches
     * the downstream collector.
     */
    private suspend fun kind24(value: Any?) {
        val flowCollector = this.payload as FlowCollector<Any?>
        (this.extra as suspend (Any?) -> Any?)(value)
        flowCollector.emit(value)
    }

    private suspend fun kind5(value: Any?) {
        val event = value as SessionProvider
        // A value whose bluetoothAddress is not in the extra set is dropped silently.
        if ((this.extra as Set<*>).contains(event.bluetoothAddress)) {
            (this.payload as FlowCollector<Any?>).emit(value)
        }
    }

    private fun kind15(analytics: MiscAnalytics, buildNumber: String, miuiVersionModel: MiuiVersion) {
        logEventWithParams(
            analytics.firebaseAnalytics,
            "xiaomi_bg_scan_failed",
            "build_Version" to buildNumber,
            "miui_version" to miuiVersionModel.fullVersion,
        )
    }
}
