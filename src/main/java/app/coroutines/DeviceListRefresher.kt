/*
 * Runs a suspending loop over a ScanScope receiver: each round awaits one pointer event in the
 * Main pass, then one in the Final pass, and the loop repeats until a round sets its finished
 * flag. The three Ref cells are shared with the caller. typeSeen is raised on an event of type 2,
 * trackedChange follows the watched pointer, and latestChange receives that pointer's newest
 * change or null. label, scope, pendingCount and scanResult hold the loop's position, flag and
 * Main-pass event across each suspension, and resuming jumps back into the matching step.
 */
package app.coroutines

import app.coroutine6.ArityContinuationLambda as ArityLambda
import app.gesture2.PointerEvent
import app.gesture2.PointerEventPass
import app.gesture2.PointerInputChange
import app.gesture2.ScanScope
import app.gesture2.ScanUtils
import app.result.ResultHelpers
import app.ui.func.BinaryFunction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref

class DeviceListRefresher(
    val typeSeen: Ref.BooleanRef,
    val trackedChange: Ref.ObjectRef<PointerInputChange?>,
    val latestChange: Ref.ObjectRef<PointerInputChange?>,
    completion: Continuation<Unit>?,
) : ArityLambda(2, completion), BinaryFunction<Any?, Any?, Any?> {
    /**
     * Holds the Main-pass event while the coroutine is suspended on the Final pass, so step 2 can
     * still read its changes after resuming.
     */
    var scanResult: PointerEvent? = null
    /**
     * Keeps the finished flag (0 or 1) across a suspension; a resumed step continues from this
     * value.
     */
    var pendingCount: Int = 0
    /**
     * Resume point: 0 starts from the receiver, 1 resumes after the Main-pass wait and 2 after the
     * Final-pass wait; any other value throws.
     */
    var label: Int = 0
    var scope: Any? = null

    /**
     * The new instance shares the same three Ref cells, so whatever it writes reaches the caller;
     * value becomes its ScanScope receiver.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val refresher = DeviceListRefresher(typeSeen, trackedChange, latestChange, completion as Continuation<Unit>)
        refresher.scope = value
        return refresher
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Starts a fresh run at label 0; p1 must be a ScanScope and p2 a Continuation, or the
        // casts throw.
        return (create(p1 as ScanScope, p2 as Continuation<*>) as DeviceListRefresher).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var finished: Int
        var event: PointerEvent? = null
        var mainScope: ScanScope? = null
        var finalScope: ScanScope? = null
        var mainResult: Any? = null
        var finalResult: Any? = null
        var step: Int

        // Restore the state saved before the last suspension.
        when (label) {
            0 -> {
                ResultHelpers.throwIfFailure(result)
                mainScope = scope as ScanScope
                finished = 0
                step = 0
            }
            1 -> {
                finished = pendingCount
                mainScope = scope as ScanScope
                ResultHelpers.throwIfFailure(result)
                mainResult = result
                step = 1
            }
            2 -> {
                finished = pendingCount
                event = scanResult
                finalScope = scope as ScanScope
                ResultHelpers.throwIfFailure(result)
                finalResult = result
                step = 2
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        while (true) {
            when (step) {
                0 -> {
                    // This is the loop's only normal exit. A flag set in the previous round ends
                    // the coroutine here, after both passes of that round have been awaited.
                    if (finished != 0) return Unit

                    val activeScope = mainScope!!
                    scope = activeScope
                    scanResult = null
                    pendingCount = finished
                    label = 1

                    // label is set to 1 before the call so a later resume lands in step 1; if
                    // awaitEvent returns without suspending, its event is used straight away.
                    mainResult = activeScope.awaitEvent(PointerEventPass.Main, this)
                    if (mainResult === suspended) return suspended
                    step = 1
                }
                1 -> {
                    val activeScope = mainScope!!
                    val mainEvent = mainResult as PointerEvent
                    event = mainEvent

                    // Finished when every change was released.
                    val changes = mainEvent.changes
                    // An empty change list counts as all released: index 0 is already >= size 0,
                    // so finished becomes 1.
                    var index = 0
                    while (true) {
                        if (index >= changes.size) {
                            finished = 1
                            break
                        }
                        if (!ScanUtils.isReleased(changes[index])) {
                            break
                        }
                        index++
                    }

                    val checked = mainEvent.changes
                    for (i in 0 until checked.size) {
                        val change = checked[i]
                        // Any consumed change, or one for which ScanUtils.inRange holds under the
                        // owner's state and the scope's timeout, ends the loop after this round.
                        if (change.isConsumed() || ScanUtils.inRange(change, activeScope.owner.state, activeScope.timeout())) {
                            finished = 1
                            break
                        }
                    }
                    if (mainEvent.type == 2) {
                        typeSeen.element = true
                        finished = 1
                    }

                    scope = activeScope
                    scanResult = mainEvent
                    pendingCount = finished
                    label = 2

                    // The Final pass is awaited even when finished is already 1, so every round
                    // reads both passes before step 0 checks the flag.
                    finalResult = activeScope.awaitEvent(PointerEventPass.Final, this)
                    if (finalResult === suspended) return suspended
                    finalScope = activeScope
                    step = 2
                }
                else -> {
                    val finalChanges = (finalResult as PointerEvent).changes
                    for (i in 0 until finalChanges.size) {
                        if (finalChanges[i].isConsumed()) {
                            finished = 1
                            break
                        }
                    }

                    val mainEvent = event!!
                    // The checks below use the Main-pass event, not the Final-pass one.
                    // trackedChange must hold a change before the loop starts, or !! throws.
                    val pointerUp = ComposeHelpers.matchesTarget(mainEvent, trackedChange.element!!.id)
                    val changes = mainEvent.changes
                    if (pointerUp) {
                        // Switch to another pressed change, or finish when none is left.
                        var pressed: PointerInputChange? = null
                        for (i in 0 until changes.size) {
                            if (changes[i].pressed) {
                                pressed = changes[i]
                                break
                            }
                        }
                        // If no change is pressed, the loop ends. Otherwise both cells move to the
                        // first pressed change, which later rounds then match by id.
                        if (pressed == null) {
                            finished = 1
                        } else {
                            trackedChange.element = pressed
                            latestChange.element = pressed
                        }
                    } else {
                        var sameChange: PointerInputChange? = null
                        for (i in 0 until changes.size) {
                            if (ScanUtils.sameId(changes[i].id, trackedChange.element!!.id)) {
                                sameChange = changes[i]
                                break
                            }
                        }
                        // Becomes null when no change in this event carries the tracked id.
                        latestChange.element = sameChange
                    }
                    // finalScope carries the receiver into the next round, even after a resume at
                    // label 2 where mainScope was left unset.
                    mainScope = finalScope
                    step = 0
                }
            }
        }
    }
}
