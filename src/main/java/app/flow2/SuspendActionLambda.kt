/*
 * Sets out-of-range alerts on or off for one Dalnora as a resumable suspend action. It updates the
 * stored BLE record and records an enabled or disabled event. After a disabled event it refreshes
 * the Dalnora from the server. After an enabled event it may record a no-motion event instead. All
 * the work runs in v, where label marks the suspending call that is still outstanding, so a
 * resumption skips the steps already done.
 */
package app.flow2

import android.content.Context

import java.util.Date
import java.util.Locale

import kotlin.NoWhenBranchMatchedException

import events.DalnoraOutOfRangeDisabled
import events.DalnoraOutOfRangeEnabled
import events.DalnoraOutOfRangeNoMotion
import app.geo.LocationFetcher as Geocoder
import geo.Coordinates
import net.dalnora.domain.dalnora.DalnoraId
import outofrange.DalnoraIdSource as EventOrigin
import result.Failure
import outcome.Outcome
import result.Success
import app.ralbemex.DalnoraBleController as ReminderDatabase
import app.dalnora.remote.DalnoraRemoteSource as DalnoraSync
import events.Event
import layout.DispatchHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.compat2.AppHelpers

class SuspendActionLambda : um.i_2, dn.e_2 {
    /**
     * Starts at 0. It is set to 1, 2, 3 or 4 just before each suspending call, so that when v is
     * resumed it continues right after that call.
     */
    var label: Int = 0
    /**
     * Only kind 1 is handled in r and v; any other value makes them throw
     * NoWhenBranchMatchedException.
     */
    val kind: Int
    val source: Any?
    val enabled: Boolean
    val payload: Any?
    var target: Any? = null


    /**
     * Every kind takes the same path. It casts the arguments, gets a fresh instance from r with
     * label at 0, and runs its v with unit.
     */
    override fun invoke(scopeArg: Any?, completionArg: Any?): Any? {
        val scope = scopeArg as pn.y_2?
        val completion = sm.c_2.of(completionArg as Continuation<Any?>?)
        when (kind) {
            0 -> return (r(scope, completion) as SuspendActionLambda).v(om.z_2.a)
            1 -> return (r(scope, completion) as SuspendActionLambda).v(om.z_2.a)
            2 -> return (r(scope, completion) as SuspendActionLambda).v(om.z_2.a)
            3 -> return (r(scope, completion) as SuspendActionLambda).v(om.z_2.a)
            else -> return (r(scope, completion) as SuspendActionLambda).v(om.z_2.a)
        }
    }

    /**
     * Copies target, source, enabled and payload into a new instance bound to completion; value is
     * not used.
     */
    override fun r(value: Any?, completion: sm.c_2<Any?>?): sm.c_2<Any?> {
        when (kind) {
            1 -> {
                val viewModel = target as androidx.lifecycle.j1_2
                val dalnoraId = source as DalnoraId
                val origin = payload as EventOrigin
                return SuspendActionLambda(viewModel, dalnoraId, enabled, origin, completion, 1)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun v(result: Any?): Any? {
        when (kind) {
            1 -> {
                val origin = payload as EventOrigin
                val dalnoraId = source as DalnoraId
                val viewModel = target as androidx.lifecycle.j1_2
                val eventSink = viewModel.k0 as DispatchHandler
                val suspended = tm.a_2.COROUTINE_SUSPENDED
                // A label of 0 means a first run. Any other label means a resumption, and result
                // holds the outcome of the call that suspended.
                val state = label
                val unit = om.z_2.a
                // Leaving this block early continues with the refresh below
                run l1@{
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                // Label 3 resumes after the disabled event and breaks out of the
                                // block to the server refresh.
                                if (state == 3) {
                                    jh.s1_2.K(result)
                                    return@l1
                                }
                                // Labels 2 and 4 were the final suspending calls, so the action
                                // ends here. Any other unknown label means resume came before
                                // invoke.
                                if (state != 4) {
                                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                }
                            }
                            jh.s1_2.K(result)
                            return unit
                        }
                        // Label 1 resumes after the enabled event and goes on to the autostart
                        // check below.
                        jh.s1_2.K(result)
                    } else {
                        jh.s1_2.K(result)
                        val repo = viewModel.l0 as ReminderDatabase
                        val bleDalnora = repo.getBleDalnora(dalnoraId)
                        val isRinging = this.enabled
                        // If no BLE record exists for this id, storage is skipped but the events
                        // are still sent.
                        if (bleDalnora != null) {
                            bleDalnora.outOfRangeAlertsEnabled = isRinging
                            // Disabling also clears the config when the firmware major version is
                            // 5 or more; for example, major 5 clears it and major 4 keeps it.
                            if (!isRinging && bleDalnora.firmwareVersion.major >= 5) {
                                bleDalnora.bleDalnoraConfig = null
                            }
                            repo.notifyDalnoraChanged(bleDalnora, true)
                        }
                        if (!isRinging) {
                            val event = DalnoraOutOfRangeDisabled(Date(), dalnoraId, origin)
                            // The label is set before the call so that a resumption lands in the
                            // state 3 branch. If the call returns without suspending, return@l1
                            // goes straight to the refresh.
                            label = 3
                            if (sendEvent(eventSink, event, this) === suspended) {
                                return suspended
                            }
                            return@l1
                        }
                        val event = DalnoraOutOfRangeEnabled(Date(), dalnoraId, origin)
                        label = 1
                        if (sendEvent(eventSink, event, this) === suspended) {
                            return suspended
                        }
                    }
                    // The no-motion event is sent only when shouldShowAutostartPrompt returns
                    // false. Either way the enabled path ends without a server refresh.
                    if (!AppHelpers.shouldShowAutostartPrompt(viewModel.Y as Context)) {
                        val event = DalnoraOutOfRangeNoMotion(Date(), dalnoraId, origin)
                        label = 2
                        if (sendEvent(eventSink, event, this) === suspended) {
                            return suspended
                        }
                    }
                    return unit
                }
                // This is reached only after the disabled event, either straight from state 0 or
                // on resuming with label 3.
                val dalnoraSync = viewModel.m0_3 as DalnoraSync
                label = 4
                val refreshed = refreshState(dalnoraSync, dalnoraId, this)
                // Any result other than COROUTINE_SUSPENDED is treated as unit, so the action
                // returns unit unless the fetch suspends.
                if ((if (refreshed !== suspended) unit else refreshed) === suspended) {
                    return suspended
                }
                return unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Passes 2 and the continuation to the superclass; label keeps its initial 0.
     */
    constructor(
        target: Any?,
        source: Any?,
        enabled: Boolean,
        payload: Any?,
        continuation: sm.c_2<Any?>?,
        kind: Int,
    ) : super(2, continuation) {
        this.kind = kind
        this.target = target
        this.source = source
        this.enabled = enabled
        this.payload = payload
    }
}

/**
 * Hands [event] to the app's event recorder (DispatchHandler.processItem) from the state machine:
 * COROUTINE_SUSPENDED while it runs (the lambda resumes with [continuation]), else its result.
 */
private fun sendEvent(sink: DispatchHandler, event: Event, continuation: Any?): Any? {
    // Wrapping processItem with the event as receiver lets it start directly on the state
    // machine's continuation, so finishing a suspended send resumes v.
    val send: suspend Event.() -> Unit = { sink.processItem(this) }
    @Suppress("UNCHECKED_CAST")
    return send.startCoroutineUninterceptedOrReturn(event, continuation as Continuation<Unit>)
}

/** Fetches the Dalnora's state from the server (DalnoraRemoteSource.fetchState), as [sendEvent] runs its call. */
private fun refreshState(sync: DalnoraSync, dalnoraId: DalnoraId, continuation: Any?): Any? {
    // The lambda's Unit result is what v receives as result when it is resumed with label 4.
    val fetch: suspend DalnoraId.() -> Unit = { sync.fetchState(this) }
    @Suppress("UNCHECKED_CAST")
    return fetch.startCoroutineUninterceptedOrReturn(dalnoraId, continuation as Continuation<Unit>)
}
