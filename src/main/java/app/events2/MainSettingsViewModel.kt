package app.events2

import android.app.Application
import androidx.lifecycle.a1_2
import androidx.lifecycle.n0_2
import conference.GetConferenceModeUseCase
import app.coroutines.CoroutineLambda
import app.crashreporting.CrashReportManager
import app.holder2.TaggedHolder
import coroutines.CoroutineLauncher
import app.location.flow.LocationSource
import app.location.flow.StateFlowCollectContinuation
import app.flow.RingStateHolder
import app.stateholder.ActiveStateHolder
import app.mainscreen.ReferralLinkHolder
import app.social.LinkTarget
import com.google.android.libraries.places.internal.ge0
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import sm.c_2

class MainSettingsViewModel(
    application: Application,
    taggedHolder: TaggedHolder,
    crashReportManager: CrashReportManager,
    val delegate: ge0,
    val stateHolder: ActiveStateHolder,
    getConferenceMode: dagger.Lazy<GetConferenceModeUseCase>
) : androidx.lifecycle.AndroidViewModel(application),
    LocationSource {

    /**
     * The state starts as EvroTraState, so a value exists before loading finishes. viewState
     * is the same object, not a copy.
     */
    val mutableState = n0_2(EvroTraState)
    val viewState = mutableState

    /** The free-Dalnora (referral) row: each trigger publishes the referral page's link, which the screen opens. */
    val openReferral = ReferralLinkHolder(a1_2.j(this)) { LinkTarget.REFERRAL.url }

    init {
        // owner is set before the launch, so it is in place before the launched work can begin.
        stateHolder.owner = this
        CoroutineLauncher.launch(
            a1_2.j(this), null, null, CoroutineLambda(crashReportManager, taggedHolder, this, null, 26), 3
        )
    }

    override fun currentState(): RingStateHolder {
        // Throws ClassCastException if k0 holds anything other than a RingStateHolder.
        return delegate.k0 as RingStateHolder
    }

    /**
     * load and subscribe forward to delegate unchanged.
     */
    suspend fun load(): Any? {
        return delegate.d()
    }

    // The interface's compiled form of a suspending load: runs load() on the caller's continuation.
    override fun awaitResult(continuation: c_2<*>?): Any? =
        suspend { load() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    override fun subscribe(flowCollector: StateFlowCollectContinuation) {
        delegate.m(flowCollector)
    }
}
