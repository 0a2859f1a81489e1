/*
 * Runs one of three small coroutine bodies on owner, chosen by kind: refreshing a list adapter,
 * storing the current date under a fixed key, or deciding whether to request an in-app review.
 * invoke builds a fresh instance through r with the same owner and kind, then runs that instance's
 * body through v. owner must have the type the chosen kind casts it to, or the cast throws
 * ClassCastException.
 */
package app.devicedetail

import app.itemlist.ItemListFragment as DeviceListFragment
import app.storage.KeyValueStoreHolder as FeatureUsageRepository
import java.util.Date
import app.compat2.s1_2
import app.mainscreen.MainScreenViewModel as MainViewModel
import om.z_2
import app.dalnora.ui3.DalnoraCallbackAdapter
import app.ralrinex.AuthNone
import app.ralrinex.RalriNexController
import app.reviewprompt.ReviewPromptConfig
import review.InAppReviewTrigger

/**
 * Suspend lambdas for several screens and services; [kind] selects the action run on [owner].
 * Files build kinds 2, 4 and 12 only; the other kinds stand in SuspendActionImplUnbuiltKinds.kt and
 * SuspendActionImplLibraryCopies.kt, and any kind not listed here throws NoWhenBranchMatchedException.
 */
class SuspendActionImpl(
    val owner: Any?,
    completion: sm.c_2<Any?>?,
    val kind: Int,
) : um.i_2(2, completion), dn.e_2 {

    /**
     * Kinds 2, 4 and 12 follow the same steps: bind a new instance to the caller's continuation,
     * run its body once with z_2.a, and return z_2.a. Any other kind throws before anything runs.
     */
    override fun invoke(value: Any?, continuation: Any?): Any? {
        when (kind) {
            2 -> {
                val lambda = r(value, sm.c_2.of(continuation as kotlin.coroutines.Continuation<Any?>?)) as SuspendActionImpl
                val unit = z_2.a
                lambda.v(unit)
                return unit
            }
            4 -> {
                val lambda = r(value, sm.c_2.of(continuation as kotlin.coroutines.Continuation<Any?>?)) as SuspendActionImpl
                val unit = z_2.a
                lambda.v(unit)
                return unit
            }
            12 -> {
                val lambda = r(value, sm.c_2.of(continuation as kotlin.coroutines.Continuation<Any?>?)) as SuspendActionImpl
                val unit = z_2.a
                lambda.v(unit)
                return unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * value is ignored. The copy keeps owner and kind but takes the given completion, so each
     * invoke works on its own instance rather than this one.
     */
    override fun r(value: Any?, completion: sm.c_2<Any?>?): sm.c_2<Any?> {
        when (kind) {
            2 -> return SuspendActionImpl(owner, completion, 2)
            4 -> return SuspendActionImpl(owner, completion, 4)
            12 -> return SuspendActionImpl(owner, completion, 12)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun v(result: Any?): Any? {
        when (kind) {
            2 -> {
                s1_2.K(result)
                // itemAdapter may be null. In that case nothing is refreshed and the body still
                // returns normally.
                val adapter = (owner as DeviceListFragment).itemAdapter
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }
                return z_2.a
            }
            4 -> {
                s1_2.K(result)
                val tracker = owner as FeatureUsageRepository
                // The date is taken when the body runs and replaces any date already stored under
                // this key.
                val date = Date()
                tracker.keyValueSource.putDate("feature_used_at_ring_dalnora", date)
                return z_2.a
            }
            12 -> {
                s1_2.K(result)
                val viewModel = owner as MainViewModel
                // The ring is over once the phone's ring state is back to AuthNone.
                val ringState = (viewModel.ringRepository as RalriNexController).ringStateHolder.value
                val config = ((viewModel.remoteConfig as DalnoraCallbackAdapter).target as ReviewPromptConfig).getReviewFlags()
                val reviewPreferences = viewModel.reviewPreferences
                val store = reviewPreferences.keyValueLocalDataSource
                // All five conditions must hold: no date under either review key, the
                // background-ring flag stored as true, showInAppReviewAfterRingDevice set, and
                // ringState being AuthNone. Because of the == true comparison, a missing (null)
                // flag counts as false and leaves the request untouched.
                if (store.getDate("in_app_review_requested_at_on_ring_dalnora") == null &&
                    store.getDate("in_app_review_requested_at_after_ring_device") == null &&
                    reviewPreferences.keyValueLocalDataSource.getBoolean("device_ring_triggered_in_background") == true &&
                    config.showInAppReviewAfterRingDevice && ringState is AuthNone
                ) {
                    // This is the only place the trigger is published. If any condition fails,
                    // inAppReviewRequest keeps its current value.
                    viewModel.inAppReviewRequest.value = InAppReviewTrigger.MainScreenAfterRingDevice
                }
                return z_2.a
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
