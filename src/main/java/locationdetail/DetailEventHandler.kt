/*
 * Turns back presses and detail screen states into actions on the saved location detail activity.
 * For a NormalState it shows the saved location, then drives the loading indicator from the delete
 * state. On a failed delete it also shows a network error dialog and clears the failed delete
 * state. The finish event, or a back press the loading view does not handle, closes the activity.
 * h forwards to invoke, so both entry points share one path.
 */
package locationdetail

import androidx.activity.OnBackPressedCallback as p0_2

import net.dalnora.app.R

import app.util3.AppHelpers.Companion.errorDialog

import kotlin.Unit as Done

import app.ui.func.UnaryFunction

import net.dalnora.app.ui.savedlocations.detail.SavedLocationDetailActivity

/**
 * viewModel chooses the behaviour. 0 handles a back press (obj is p0_2), and any other value
 * renders a EvroTraState.
 */
class DetailEventHandler(
    val activity: SavedLocationDetailActivity,
    val viewModel: Int,
) : UnaryFunction<Any, Any>, dn.c_2 {
    /**
     * p1!! throws NullPointerException when p1 is null, before invoke runs.
     */
    override fun h(p1: Any?): Any? = invoke(p1!!)

    override fun invoke(
        obj: Any,
    ): Any {
        when (viewModel) {
            0 -> {
                val closeFragment = obj as p0_2
                val event = Done
                // Finishes the screen when the back press was not handled otherwise.
                if (!activity.binding.loadingView.handleBackPress(activity)) {
                    activity.finish()
                }
                return Done
            }

            else -> {
                val closeFragment = obj as EvroTraState
                val event = Done
                // EvroTraIdle falls through and leaves the activity unchanged.
                if (closeFragment != EvroTraIdle) {
                    if (closeFragment is NormalState) {
                        val normalState = closeFragment
                        // The location is shown before the delete state is handled, so it is
                        // refreshed on every NormalState, including while a delete is pending.
                        activity.showLocation(normalState.savedLocation)
                        when (normalState.deleteState) {
                            DeleteState.PENDING -> {
                                activity.setLoading(true)
                            }

                            DeleteState.FAILED -> {
                                activity.setLoading(false)
                                errorDialog(
                                    context = activity,
                                    title = null,
                                    message = activity.getString(R.string.ActionSheet_FailedNetworkMessage),
                                ).k0(activity.supportFragmentManager, "network_error")
                                // Reads the live data value through d(). If it is still a
                                // NormalState, k receives a copy with deleteState null, which is
                                // the case the null branch below handles with setLoading(false).
                                val liveData = activity.viewModel
                                    .locationLiveData
                                val value = liveData.d()
                                val normalState2 = (value as? NormalState)
                                if (normalState2 != null) {
                                    liveData.k(
                                        normalState2.copy(
                                            savedLocation = (normalState2 as? NormalState)!!.savedLocation,
                                            deleteState = null,
                                        ),
                                    )
                                }
                            }

                            // No delete in progress, so the loader is turned off.
                            null -> {
                                activity.setLoading(false)
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }
                    } else if (closeFragment == EvroTraFinishEvent) {
                        activity.finish()
                    } else {
                        // Any EvroTraState besides idle, NormalState and the finish event is
                        // rejected.
                        throw NoWhenBranchMatchedException()
                    }
                }
                return Done
            }
        }
    }
}
