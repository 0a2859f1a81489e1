// Copies of library internals that no code of the program calls, moved out of TagFlowCollector; left out of the build.
// Moved unchanged from app/tag/flow/TagFlowCollector.kt (class app.tag.flow.TagFlowCollector): kinds 0 (Material ripple
// state-layer alpha for hover/focus/drag interactions), 11 (Compose interaction-state bit mask), 19 (kotlinx catch),
// 20 (drop(1)), 21 (takeWhile, with kind21), 22 and 23 (map, with emitTransformed) and 25 (SharingStarted on the first
// subscriber, with onSubscriptionCount). Files construct TagFlowCollector only with kind 15 (tasks/SuspendTask.kt kind 6)
// and, as collectors.MappingCollector, with kinds 5 and 24 (app/devices/FlowDispatcher.kt tags 1 and 12, built by
// MenuEffectCoroutine kind 1 and MainScreenActivity/SwitchingProvider). Kinds 20 and 21 are named only by
// app/platform/TransformingFlow.kt kind 5 (CapturingCollector(20, ...), reached only from app.core.SuspendActionLambda,
// which no file constructs), app/devices/FlowDispatcher.kt tag 9 (MappingCollector(21, ...); no file builds tag 9) and
// tasks/SuspendTaskUnbuiltKinds.kt (FlowHandler(25, ...)); kinds 22/23 only by FlowDispatcher tags 10/11, which no file
// builds. The real libraries (Compose Material, kotlinx.coroutines flow operators) do this work.

package app.tag.flow

// Imports these lines use in TagFlowCollector.kt (those still used there stay there too):
import app.animation.AnimatableFactory
import app.anim.AnimationSpec
import app.anim.LinearEasing
import app.collection.EventList
import app.coroutines.RingDeviceJobLauncher
import app.events.AuthEvent
import app.events.CancelEvent
import app.events.DelayState
import app.events.DeviceStatusEvent
import app.events.DurationValue
import app.events.GrabCancelEvent
import app.events.GrabEvent
import app.events.HoldEvent
import app.events.LetGoEvent
import app.events.PressEvent
import app.events.ReleaseEvent
import app.events.TapEvent
import app.node.NodeInvalidator
import app.session.SessionDelegate
import app.state.InteractionTracker
import kotlin.jvm.internal.t_2
import kotlin.jvm.internal.v_2
import kotlin.jvm.internal.x_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch

    // branches of `when (this.kind)` in emit:
            0 -> {
                val event = value as AuthEvent
                val viewModel = this.payload as EvroTraViewModel
                // Status events go straight to the view model when it is attached, and are queued
                // in pendingEvents otherwise.
                if (event is DeviceStatusEvent) {
                    if (viewModel.isAttached) {
                        viewModel.handlePressEvent(event)
                    } else {
                        viewModel.pendingEvents.add(event)
                    }
                } else {
                    val coScope = this.extra as CoroutineScope
                    var state = viewModel.stateLayer
                    // The state layer is created on first use with alpha starting at 0 and the
                    // node invalidated, then reused for later events.
                    if (state == null) {
                        state = AuthState()
                        state.bounded = viewModel.bounded
                        state.alphaProvider = viewModel.alphaProvider
                        state.animatedAlpha = AnimatableFactory.create(0f)
                        state.events = ArrayList<AuthEvent>()
                        NodeInvalidator.invalidate(viewModel)
                        viewModel.stateLayer = state
                    }
                    val events = state.events
                    // Start events are tracked until their matching end event arrives
                    when (event) {
                        is HoldEvent -> events.add(event)
                        is ReleaseEvent -> events.remove(event.start)
                        is PressEvent -> events.add(event)
                        is CancelEvent -> events.remove(event.start)
                        is TapEvent -> events.add(event)
                        is DelayState -> events.remove(event.start)
                        is DurationValue -> events.remove(event.start)
                        else -> return
                    }
                    val latestEvent = events.lastOrNull()
                    // Work happens only when the newest tracked event changes, so repeating the
                    // current top event starts no new animation.
                    if (state.currentEvent != latestEvent) {
                        if (latestEvent != null) {
                            (state.alphaProvider as SessionDelegate).refresh()

                            val isHold = latestEvent is HoldEvent

                            // Overlay alpha depends on the newest active event: a hold gives 0.08,
                            // a press 0.1, a tap 0.16, and anything else 0.
                            val targetAlpha = if (isHold) {
                                0.08f
                            } else if (latestEvent is PressEvent) {
                                0.1f
                            } else if (latestEvent is TapEvent) {
                                0.16f
                            } else {
                                0f
                            }
                            var spec = EasingCurves.DEFAULT
                            // Press and tap reach their alpha over 45 ms with linear easing; a
                            // hold keeps the default curve.
                            if (!isHold) {
                                if (latestEvent is PressEvent) {
                                    spec = AnimationSpec(45, 0, LinearEasing.curve)
                                } else if (latestEvent is TapEvent) {
                                    spec = AnimationSpec(45, 0, LinearEasing.curve)
                                }
                            }
                            // The overlay animates toward the target alpha with the chosen spec.
                            coScope.launch(block = ValueSyncCoroutine(state, targetAlpha, spec, null))
                        } else {
                            val previousEvent = state.currentEvent

                            var spec = EasingCurves.DEFAULT
                            // Only a TapEvent passes this test, so a released tap fades out over
                            // 150 ms with linear easing, while hold and press use the default
                            // curve.
                            if (previousEvent !is HoldEvent && previousEvent !is PressEvent && previousEvent is TapEvent) {
                                spec = AnimationSpec(150, 0, LinearEasing.curve)
                            }
                            // With no tracked event left, the overlay is animated back using the
                            // spec picked from the event being released.
                            coScope.launch(block = RingDeviceJobLauncher(state, spec, null, 6))
                        }
                        // This is recorded after the animation is launched, so the next event is
                        // compared against the event now shown.
                        state.currentEvent = latestEvent
                    }
                }
            }

            11 -> {
                val event = value as AuthEvent
                val tracker = this.extra as InteractionTracker
                val activeEvents = this.payload as EventList
                // Hold, press and grab start tracking. Release, cancel, let-go and grab-cancel
                // remove the start event they carry. Other events change nothing, but the mask is
                // still rebuilt.
                if (event !is HoldEvent && event !is PressEvent && event !is GrabEvent) {
                    if (event is ReleaseEvent) {
                        activeEvents.remove(event.start)
                    } else if (event is CancelEvent) {
                        activeEvents.remove(event.start)
                    } else if (event is LetGoEvent) {
                        activeEvents.remove(event.start)
                    } else if (event is GrabCancelEvent) {
                        activeEvents.remove(event.start)
                    }
                } else {
                    activeEvents.add(event)
                }
                val content = activeEvents.content
                val size = activeEvents.size
                // Combine the active events into a bit mask
                var flags = 0
                for (i in 0 until size) {
                    val activeEvent = content[i] as AuthEvent
                    if (activeEvent is HoldEvent) {
                        flags = flags or 2
                    } else if (activeEvent is PressEvent) {
                        flags = flags or 1
                    } else if (activeEvent is GrabEvent) {
                        flags = flags or 4
                    }
                }
                // Each active event sets one bit: press is 1, hold is 2 and grab is 4. With a hold
                // and a press both active, flags is 3.
                tracker.flags.intValue = flags
            }

            19 -> {
                // Records the failure in the shared reference before rethrowing it
                try {
                    (this.payload as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (this.extra as x_2).X = e
                    throw e
                }
            }

            20 -> {
                // Skips the first value and forwards every later one
                val counter = this.payload as v_2
                val count = counter.X
                // The counter stops at 1, so it never grows once forwarding has begun.
                if (count >= 1) {
                    (this.extra as FlowCollector<Any?>).emit(value)
                } else {
                    counter.X = count + 1
                }
            }

            21 -> kind21(value)

            22 -> {
                val flowCollector = this.payload as FlowCollector<Any?>
                val transform = this.extra as suspend (Any?) -> Any?
                flowCollector.emit(transform(value))
            }

            23 -> emitTransformed(value)

            25 -> onSubscriptionCount((value as Number).toInt())

    // members only those branches use:
    suspend fun onSubscriptionCount(count: Int) {
        if (count > 0) {
            val started = this.payload as t_2
            // START is emitted only the first time the count is positive. Later counts, zero
            // included, change nothing.
            if (!started.X) {
                started.X = true
                (this.extra as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    private suspend fun emitTransformed(value: Any?) {
        val flowCollector = this.payload as FlowCollector<Any?>
        val transform = this.extra as suspend (Any?) -> Any?
        flowCollector.emit(transform(value))
    }

    // Emits values while the predicate holds and aborts the flow on the first one that fails
    private suspend fun kind21(value: Any?) {
        val predicate = this.payload as suspend (Any?) -> Boolean
        if (predicate(value)) {
            (this.extra as FlowCollector<Any?>).emit(value)
        } else {
            // The collector itself is passed as the abort owner, so the operator that catches
            // AbortFlowException can tell its own abort apart from one thrown by another stage.
            throw AbortFlowException(this)
        }
    }
