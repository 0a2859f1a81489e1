package androidx.lifecycle

import app.flow2.SuspendActionLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import net.dalnora.domain.dalnora.DalnoraId
import outofrange.DalnoraIdSource

/**
 * Switches the dalnora's out-of-range alerts on or off from [source], on the out-of-range holder
 * (the j1_2 built by createOutOfRangeStopper: context, event sink, store and sync). The work is
 * SuspendActionLambda kind 1: update the cached record, send the enabled/disabled (and no-motion)
 * events, and refresh after switching off. Returns once that is done.
 */
suspend fun j1_2.J(dalnoraId: DalnoraId, enabled: Boolean, source: DalnoraIdSource): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        // The program's lambdas take their completion as an sm.c_2.
        val completion = object : sm.c_2<Any?>, Continuation<Any?> by continuation {}
        SuspendActionLambda(this, dalnoraId, enabled, source, completion, 1).v(om.z_2.a)
    }
