// Kinds of FlowDispatcher that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Files build FlowDispatcher only with tags 0 (SharingDetailViewModel), 1 (MenuEffectCoroutine), 12 (MainScreenActivity,
// SwitchingProvider) and 18 (TrackerRequestFactory, the else branch); nothing calls the secondary constructor (tag 7).
package app.devices

import androidx.compose.runtime.y1_2
import androidx.lifecycle.j1_2
import bluetooth.DeviceScanner
import camera.LifecycleHost
import app.tag.flow.TagFlowCollector as MappingCollector
import app.device3.DeviceInfo
import deviceinfo.DeviceStatus
import app.sync5.SuspendDispatch
import filters.ItemIdFilter
import forwarding.ForwardingCollector
import app.http.ResponseHandlingLambda
import info.ItemInfo
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.combineInternal
import app.coroutines.flow.LocationFlow
import model.ItemModel
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import pairing.Combiner
import app.platform.TransformingFlow
import retry.RetryPredicate
import sinks.ResultSink
import app.flow3.IndexedFlow
import transforms.Transform

// ---- class FlowDispatcher: secondary constructor (tag 7)
    /**
     * Builds tag 7: action runs first, then upstream is collected.
     */
    constructor(action: suspend FlowCollector<Any?>.() -> Unit, upstream: sn.o1_2) : this(7, upstream, action)

// ---- class FlowDispatcher.collect: when (tag) branches 2-11 and 13-17
            2 -> (source as Flow<Any?>).collect(MappingCollector(6, c, payload as j1_2))
            3 -> (source as FlowDispatcher).collect(MappingCollector(8, c, payload as LifecycleHost))
            4 -> (source as Flow<Any?>).collect(MappingCollector(9, c, payload as ItemInfo))
            5 -> (source as Flow<Any?>).collect(MappingCollector(13, c, payload as DeviceStatus))
            6 -> (source as Flow<Any?>).collect(SuspendDispatch(c, payload as ItemModel))
            7 -> {
                // Runs the start action on a safe collector, then collects the upstream
                val block = payload as suspend FlowCollector<Any?>.() -> Unit
                // SafeCollector checks the emissions made by block. The finally releases it even
                // when block throws, and in that case upstream is never collected.
                val collector = SafeCollector(c, kotlin.coroutines.coroutineContext)
                try {
                    collector.block()
                } finally {
                    collector.releaseIntercepted()
                }
                (source as Flow<Any?>).collect(c)
            }
            8 -> {
                // Re-collects the upstream for as long as the predicate accepts the failure
                val flow = source as LocationFlow
                val predicate = payload as RetryPredicate
                var attempt = 0L
                // catchImpl returns the upstream failure, or null on normal completion, which ends
                // the loop.
                var caught: Throwable? = flow.catchImpl(c)
                while (caught != null) {
                    // attempt counts earlier retries from 0. With a predicate accepting attempt <
                    // 3, upstream is collected four times in total before the last failure is
                    // rethrown.
                    if (!predicate.shouldRetry(c, caught, attempt)) throw caught
                    attempt++
                    caught = flow.catchImpl(c)
                }
            }
            9 -> {
                val cont = MappingCollector(21, payload as y1_2, c)
                try {
                    (source as FlowDispatcher).collect(cont)
                } catch (e: AbortFlowException) {
                    // Only the abort raised by this collector ends collection normally
                    if (e.owner !== cont) throw e
                    // If the job was cancelled, this still ends with CancellationException rather
                    // than a normal return.
                    kotlin.coroutines.coroutineContext.ensureActive()
                }
            }
            10 -> (source as Flow<Any?>).collect(MappingCollector(22, c, payload as y1_2))
            11 -> (source as sn.c_2).collect(MappingCollector(23, c, payload as ResultSink))
            13 -> (source as FlowDispatcher).collect(ForwardingCollector(0, c, payload as DeviceScanner))
            14 -> (source as Flow<Any?>).collect(ForwardingCollector(1, c, payload as DeviceInfo))
            15 -> (source as TransformingFlow).collect(DeviceIdFilter(c, payload as DeviceId, 1))
            16 -> {
                val flows = source as Array<Flow<Any?>>
                val combiner = Combiner(flows, 3)
                val transform = payload as Transform
                // Values reach c only after every flow in the array has emitted at least once.
                c.combineInternal(flows, combiner, ResponseHandlingLambda(null, transform))
            }
            17 -> (source as Flow<Any?>).collect(ForwardingCollector(4, c, payload as ItemModel))
