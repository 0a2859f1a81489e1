package app.flow2

import android.content.Context

import java.util.Date
import java.util.Locale

import kotlin.NoWhenBranchMatchedException

import address.Address
import events.DalnoraOutOfRangeDisabled
import events.DalnoraOutOfRangeEnabled
import events.DalnoraOutOfRangeNoMotion
import format.AddressFormatter
import app.geo.LocationFetcher as Geocoder
import geo.Coordinates
import net.dalnora.app.ui.savedlocations.addedit.AddEditSavedLocationViewModel
import net.dalnora.app.ui.savedlocations.addedit.AddEditState
import net.dalnora.app.ui.savedlocations.addedit.AddressField
import net.dalnora.domain.dalnora.DalnoraId
import outofrange.DalnoraIdSource as EventOrigin
import result.Failure
import outcome.Outcome
import result.Success
import storage.ReminderDatabase
import sync.DalnoraSync
import app.compat2.AppHelpers

/**
 * One coroutine body serves five tasks picked by kind (0 fade, 1 out-of-range toggle, 2 held
 * interaction, 3 reverse geocoding, 4 delayed interaction); target, source, enabled and payload
 * mean different things per kind.
 */
class SuspendActionLambda : um.i_2, dn.e_2 {
    /**
     * Resume point: set before each suspending call so a resumed run skips work already done.
     */
    var label: Int = 0
    val kind: Int
    val source: Any?
    val enabled: Boolean
    val payload: Any?
    var target: Any? = null

    /**
     * Kind 2 leaves target null until the body suspends; it is then needed to clear the holder on
     * resume.
     */
    constructor(
        state: androidx.compose.runtime.a1_2,
        enabled: Boolean,
        interactionSource: c2.k?,
        continuation: sm.c_2<Any?>?,
    ) : super(2, continuation) {
        kind = 2
        source = state
        this.enabled = enabled
        payload = interactionSource
    }

    override fun invoke(scopeArg: Any?, completionArg: Any?): Any? {
        val scope = scopeArg as pn.y_2?
        val completion = completionArg as sm.c_2<Any?>?
        when (kind) {
            // Every kind builds a fresh instance bound to the completion and starts it with Unit.
            0 -> return (r(scope, completion) as SuspendActionLambda).v(om.z_2.a)
            1 -> return (r(scope, completion) as SuspendActionLambda).v(om.z_2.a)
            2 -> return (r(scope, completion) as SuspendActionLambda).v(om.z_2.a)
            3 -> return (r(scope, completion) as SuspendActionLambda).v(om.z_2.a)
            else -> return (r(scope, completion) as SuspendActionLambda).v(om.z_2.a)
        }
    }

    /**
     * The copy keeps kind and every captured field but starts again at label 0.
     */
    override fun r(value: Any?, completion: sm.c_2<Any?>?): sm.c_2<Any?> {
        when (kind) {
            0 -> {
                val animatable = target as u1.c_2
                val spec = source as u1.u0_2
                val onFinished = payload as dn.a_2
                return SuspendActionLambda(animatable, enabled, spec, onFinished, completion)
            }
            1 -> {
                val viewModel = target as androidx.lifecycle.j1_2
                val dalnoraId = source as DalnoraId
                val origin = payload as EventOrigin
                return SuspendActionLambda(viewModel, dalnoraId, enabled, origin, completion, 1)
            }
            2 -> {
                val state = source as androidx.compose.runtime.a1_2
                val interactionSource = payload as c2.k?
                return SuspendActionLambda(state, enabled, interactionSource, completion)
            }
            3 -> return SuspendActionLambda(
                target as AddEditSavedLocationViewModel, source as Coordinates,
                payload as Locale, enabled, completion
            )
            else -> {
                val interactionSource = target as c2.k
                val interaction = source as c2.m_2
                val node = payload as w1.h_2
                return SuspendActionLambda(interactionSource, interaction, enabled, node, completion, 4)
            }
        }
    }

    override fun v(result: Any?): Any? {
        when (kind) {
            0 -> {
                val suspended = tm.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jh.s1_2.K(result)
                } else {
                    jh.s1_2.K(result)
                    val animatable = target as u1.c_2
                    // enabled selects the end value: 1 fades in, 0 fades out.
                    val targetValue = if (enabled) 1.0f else 0.0f
                    val spec = source as u1.u0_2
                    // onFinished runs only once the animation has returned, whether it completed
                    // at once or after a resume.
                    label = 1
                    if (u1.c_2.c(animatable, targetValue, spec, this) === suspended) {
                        return suspended
                    }
                }
                (payload as dn.a_2).b()
                return om.z_2.a
            }
            1 -> {
                val origin = payload as EventOrigin
                val dalnoraId = source as DalnoraId
                val viewModel = target as androidx.lifecycle.j1_2
                val eventSink = viewModel.k0 as s4.s
                val suspended = tm.a_2.COROUTINE_SUSPENDED
                val state = label
                val unit = om.z_2.a
                // Leaving this block early continues with the refresh below
                run l1@{
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state == 3) {
                                    jh.s1_2.K(result)
                                    return@l1
                                }
                                if (state != 4) {
                                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                }
                            }
                            jh.s1_2.K(result)
                            return unit
                        }
                        jh.s1_2.K(result)
                    } else {
                        jh.s1_2.K(result)
                        // The cached record is updated and published before any event is sent;
                        // with no record only the events go out.
                        val repo = viewModel.l0 as ReminderDatabase
                        val bleDalnora = repo.getBleDalnora(dalnoraId)
                        val isRinging = this.enabled
                        if (bleDalnora != null) {
                            bleDalnora.isRinging = isRinging
                            // Turning ringing off on firmware major 5 or above also drops
                            // cachedState.
                            if (!isRinging && bleDalnora.firmwareVersion.major >= 5) {
                                bleDalnora.cachedState = null
                            }
                            repo.notifyDalnoraChanged(bleDalnora, true)
                        }
                        // Turning off sends only the disabled event and then refreshes; turning on
                        // sends the enabled event and, unless the autostart prompt should be
                        // shown, a no-motion event, with no refresh.
                        if (!isRinging) {
                            val event = DalnoraOutOfRangeDisabled(Date(), dalnoraId, origin)
                            label = 3
                            if (eventSink.u(event, this) === suspended) {
                                return suspended
                            }
                            return@l1
                        }
                        val event = DalnoraOutOfRangeEnabled(Date(), dalnoraId, origin)
                        label = 1
                        if (eventSink.u(event, this) === suspended) {
                            return suspended
                        }
                    }
                    // Reached directly and on resume from state 1, after the enabled event.
                    if (!AppHelpers.shouldShowAutostartPrompt(viewModel.Y as Context)) {
                        val event = DalnoraOutOfRangeNoMotion(Date(), dalnoraId, origin)
                        label = 2
                        if (eventSink.u(event, this) === suspended) {
                            return suspended
                        }
                    }
                    return unit
                }
                // Only the disabled path, via state 3, reaches the refresh.
                val dalnoraSync = viewModel.m0_3 as DalnoraSync
                label = 4
                val refreshed = dalnoraSync.refresh(dalnoraId, this)
                if ((if (refreshed !== suspended) unit else refreshed) === suspended) {
                    return suspended
                }
                return unit
            }
            2 -> {
                var holder = source as androidx.compose.runtime.a1_2
                val suspended = tm.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    holder = target as androidx.compose.runtime.a1_2
                    jh.s1_2.K(result)
                    holder.setValue(null)
                } else {
                    jh.s1_2.K(result)
                    // With no held interaction nothing is emitted and the holder is left as it is.
                    val value = holder.getValue() as c2.m_2?
                    if (value != null) {
                        val interactionSource = payload as c2.k?
                        val interaction: c2.j_2 = if (enabled) c2.n_2(value) else c2.l(value)
                        if (interactionSource != null) {
                            // The holder goes into target because locals do not survive
                            // suspension; on resume from state 1 it is read back and cleared.
                            target = holder
                            label = 1
                            if (interactionSource.a(interaction, this) === suspended) {
                                return suspended
                            }
                        }
                        // Without an interaction source the holder is still cleared, with nothing
                        // emitted.
                        holder.setValue(null)
                    }
                }
                return om.z_2.a
            }
            3 -> {
                val viewModel = target as AddEditSavedLocationViewModel
                val liveState = viewModel.state
                val suspended = tm.a_2.COROUTINE_SUSPENDED
                var outcomeValue = result
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    jh.s1_2.K(result)
                } else {
                    jh.s1_2.K(result)
                    val addressLookup = viewModel.addressLookup
                    val coordinates = source as Coordinates
                    val locale = payload as Locale
                    label = 1
                    outcomeValue = (addressLookup.geocoder as Geocoder).reverseGeocode(coordinates, locale, this)
                    if (outcomeValue === suspended) {
                        return suspended
                    }
                }
                val outcome = outcomeValue as Outcome
                // The state is read after the lookup, so the address merges into whatever state is
                // current at that moment.
                val current = liveState.d()
                val currentState: AddEditState? = if (current is AddEditState) current else null
                // If the state is not an AddEditState the lookup result is dropped.
                if (currentState != null) {
                    val succeeded = outcome is Success
                    val isEnabled = this.enabled
                    val addressField: AddressField
                    if (succeeded) {
                        addressField = AddressField(
                            AddressFormatter.format((outcome as Success).value as Address),
                            isEnabled
                        )
                    } else {
                        // Only Success and Failure are handled; any other Outcome throws.
                        if (outcome !is Failure) {
                            throw NoWhenBranchMatchedException()
                        }
                        // A failed lookup shows an empty address rather than keeping the previous
                        // one.
                        addressField = AddressField("", isEnabled)
                    }
                    liveState.j(AddEditState.copy(currentState, null, addressField, 5))
                }
                return om.z_2.a
            }
            else -> {
                val node = payload as w1.h_2
                val interaction = source as c2.m_2
                val suspended = tm.a_2.COROUTINE_SUSPENDED
                val state = label
                // Leaving this block early skips the delay and the emit
                run l2@{
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            jh.s1_2.K(result)
                            return@l2
                        }
                        jh.s1_2.K(result)
                    } else {
                        jh.s1_2.K(result)
                        // The pause comes before the emit; a resume from state 1 skips straight to
                        // the emit.
                        val delayMillis = w1.z_2.a
                        label = 1
                        if (pn.a0_2.l(delayMillis, this) === suspended) {
                            return suspended
                        }
                    }
                    val interactionSource = target as c2.k
                    label = 2
                    if (interactionSource.a(interaction, this) === suspended) {
                        return suspended
                    }
                }
                // The interaction is stored only after the emit has returned, in M0 when enabled
                // and in I0 otherwise.
                if (enabled) {
                    node.M0 = interaction
                } else {
                    node.I0 = interaction
                }
                return om.z_2.a
            }
        }
    }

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

    constructor(
        viewModel: AddEditSavedLocationViewModel,
        coordinates: Coordinates,
        locale: Locale,
        enabled: Boolean,
        continuation: sm.c_2<Any?>?,
    ) : super(2, continuation) {
        kind = 3
        target = viewModel
        source = coordinates
        payload = locale
        this.enabled = enabled
    }

    constructor(
        animatable: u1.c_2,
        enabled: Boolean,
        spec: u1.u0_2,
        onFinished: dn.a_2,
        continuation: sm.c_2<Any?>?,
    ) : super(2, continuation) {
        kind = 0
        target = animatable
        this.enabled = enabled
        source = spec
        payload = onFinished
    }
}
