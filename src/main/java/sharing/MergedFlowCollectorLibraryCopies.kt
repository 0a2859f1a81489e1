// Copies of library internals that no code of the program calls, moved out of MergedFlowCollector; left out of the build.
// kotlinx.coroutines flow operator collectors (distinctUntilChanged kind 7, dropWhile kind 8, take kind 9, scan/runningFold kind 10,
// withContextUndispatched emit kind 12) and their constructors, moved unchanged from sharing/MergedFlowCollector.kt (session 5, Z2).
package sharing

import account.AccountRepository
import account.TrackingHolder
import androidx.activity.BackEventCompat
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import auth.isSignedIn
import browser.openInBrowser
import net.dalnora.app.R
import chipolocore.Logger
import chipolocore.requiresBond
import chipoloinfo.KnownModel
import chipoloinfo.UnknownModel
import chipoloinfo.UnusableReason
import chipolos.DalnoraRepository
import chipolos.UnusableChipolos
import com.google.android.libraries.places.internal.ge0
import app.dalnora.info.BondState
import devices.Chipolo
import dialogs.MessageDialog
import firmwareevents.FirmwareUpdateEvent
import firmwareevents.UpdateApplying
import firmwareevents.UpdateCompleted
import firmwareevents.UpdateFailed
import firmwareevents.UpdateIdle
import firmwareevents.UpdatePreparing
import firmwareevents.UpdateProgress
import firmwarerelease.FirmwareRelease
import firmwarestate.FirmwareAvailable
import firmwarestate.FirmwareUnavailable
import firmwareupdate.FirmwareUpdateStatus
import firmwareupdate.FirmwareUpdateViewModel
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAbort
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.launch
import modelinfo.deviceModel
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.item.ItemId
import app.domain.SessionHolder
import shares.Share
import shares.ShareStatus
import sharinginfo.OwnSharingInfo
import sharinginfo.ReceivedSharingInfo
import sharinginfo.SharingParticipant
import sync.Refresher
import trackingsetup.applySettings
import userdata.UserRepository
import web.HideEvent
import web.NetworkErrorEvent
import web.OpenUrlEvent
import web.ShowEvent
import web.Visibility
import web.WebEvent
import web.WebEventHandler
import webscreen.WebScreenFragment

            7 -> {
                val previousKey = extra as Ref.ObjectRef<Any?>
                val distinct = state as DistinctFlowImpl<Any?>
                val key = distinct.keySelector(value)
                val previous = previousKey.element
                // NULL marks that no key has been seen yet, so the first value is always emitted;
                // later values pass only when their key is not equivalent to the previous key. The
                // key is stored before emitting downstream.
                if (previous === NULL || !distinct.areEquivalent(previous, key)) {
                    previousKey.element = key
                    (target as FlowCollector<Any?>).emit(value)
                }
            }
            8 -> {
                // Once one value has failed the predicate, every later value is passed on without
                // testing it again.
                if ((state as Ref.BooleanRef).element) {
                    (target as FlowCollector<Any?>).emit(value)
                    return
                }
                val predicate = extra as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    return
                }
                (state as Ref.BooleanRef).element = true
                (target as FlowCollector<Any?>).emit(value)
            }
            9 -> {
                val downstream = target as FlowCollector<Any?>
                val consumed = state as Ref.IntRef
                // The counter is incremented before the comparison, so the current value is
                // already counted. Values at or past the limit go to emitAbort together with the
                // marker from extra.
                if (++consumed.element < 1) {
                    downstream.emit(value)
                } else {
                    downstream.emitAbort(value, extra as Any)
                }
            }
            10 -> {
                val accumulator = state as Ref.ObjectRef<Any?>
                val operation = extra as suspend (Any?, Any?) -> Any?
                accumulator.element = operation(accumulator.element, value)
                (target as FlowCollector<Any?>).emit((state as Ref.ObjectRef<Any?>).element)
            }
            12 -> {
                // Runs the downstream emit in the stored context without redispatching. The thread
                // context elements are computed once in the constructor, not per value.
                withContextUndispatched(target as CoroutineContext, value, state as Any, extra as suspend (Any?) -> Unit)
            }

    constructor(matched: Ref.BooleanRef, downstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Boolean) {
        // Starts passing values only after the predicate first returns false; the flag holds that
        // decision across values.
        kind = 8
        state = matched
        target = downstream
        extra = predicate
    }

    constructor(consumed: Ref.IntRef, downstream: FlowCollector<Any?>, ownershipMarker: Any?) {
        // The counter holds how many values have been seen; emitAbort receives the marker.
        kind = 9
        state = consumed
        target = downstream
        extra = ownershipMarker
    }

    constructor(accumulator: Ref.ObjectRef<Any?>, operation: suspend (Any?, Any?) -> Any?, downstream: FlowCollector<Any?>) {
        // Accumulator holds the running value passed to the operation with each new value.
        kind = 10
        state = accumulator
        extra = operation
        target = downstream
    }

    constructor(distinct: DistinctFlowImpl<Any?>, previousKey: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any?>) {
        // previousKey must start as NULL so that the first value is emitted.
        kind = 7
        state = distinct
        extra = previousKey
        target = downstream
    }

    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) {
        kind = 12
        target = emitContext
        // The thread context elements are captured here for use on every emit.
        state = threadContextElements(emitContext)
        val emitRef: suspend (Any?) -> Unit = { downstream.emit(it) }
        extra = emitRef
    }
