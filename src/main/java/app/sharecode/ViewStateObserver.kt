/*
 * Reacts to values emitted for ReceivedShareCodeFragment, with index choosing which stream it
 * handles. Index 0 takes ShareRequest results: it either triggers onShareCodeSend or enables
 * submit according to validity. Any other index takes Item screen states and updates the
 * fragment's loader, info panel, sharing state, errors and input. Failure reasons are mapped to
 * messages by enum ordinal, so reordering those enum constants changes which message is shown.
 */
package app.sharecode

import android.content.Intent
import android.view.View
import net.dalnora.app.R
import kotlin.NoWhenBranchMatchedException
import net.dalnora.app.ui.mainscreen.MainScreenIntents
import app.result.ShareCodeIsValid
import app.result.ShareCodeSend
import app.result.ShareRequest

class ViewStateObserver(
    private val fragment: ReceivedShareCodeFragment,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(
        state: Any?
    ) {
        when (index) {
            0 -> {
                // A value that is not a ShareRequest throws ClassCastException here, as does a
                // non-Item at the Item cast below.
                val request = state as ShareRequest
                when (request) {
                    is ShareCodeSend -> {
                        fragment.onShareCodeSend()
                    }
                    is ShareCodeIsValid -> {
                        fragment.binding.submit.isEnabled = request.valid
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val item = state as Item
                val networkMessage = R.string.ActionSheet_FailedNetworkMessage
                val invalidCodeMessage = R.string.ShareCode_Error_66
                // Every Item update is skipped once the activity is finishing, so no views are
                // touched and no activity is started during teardown.
                if (!fragment.requireActivity().isFinishing) {
                    when (item) {
                        is DalnoraModel -> {
                            fragment.binding.loader.visibility = View.GONE
                            val info = item.info
                            // With info present, the share code details are shown and sharing is
                            // inactive; without it, loading is hidden and sharing is active.
                            if (info != null) {
                                fragment.showShareCodeInfo(info)
                                fragment.showSharingActiveState(false)
                            } else {
                                fragment.hideLoading()
                                fragment.showSharingActiveState(true)
                            }
                        }
                        LoadingState -> {
                            // Only this state makes the loader visible, and DalnoraModel is the
                            // state that hides it again.
                            fragment.binding.loader.visibility = View.VISIBLE
                            fragment.hideLoading()
                            fragment.showSharingActiveState(false)
                        }
                        is AcceptedState -> {
                            val activity = fragment.requireActivity()
                            // CLEAR_TASK together with NEW_TASK clears the target task before the
                            // main screen starts there; finishAndRemoveTask then finishes this
                            // activity and removes its task.
                            val intent = MainScreenIntents.newIntent(activity).apply {
                                addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                        Intent.FLAG_ACTIVITY_NEW_TASK
                                )
                            }
                            fragment.startActivity(intent)
                            activity.finishAndRemoveTask()
                        }
                        is FetchFailed -> {
                            val (messageRes, isNetworkError) =
                                when (item.reason.ordinal) {
                                    // For example, a reason with ordinal 0 shows the network
                                    // message with isNetworkError true, and ordinal 1 shows the
                                    // invalid-code message.
                                    0 -> Pair(networkMessage, true)
                                    1 -> Pair(invalidCodeMessage, false)
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            // Fetch failures pass false as the second argument and accept failures
                            // pass true, and both clear the entered code afterwards.
                            fragment.showError(messageRes, false, isNetworkError)
                            fragment.hideLoading()
                            fragment.showSharingActiveState(true)
                            fragment.shareCodeInput().clear()
                        }
                        is AcceptFailed -> {
                            val info = item.info
                            val (messageRes, isNetworkError) =
                                when (item.reason.ordinal) {
                                    // Three reasons collapse onto the network message, while
                                    // ordinal 2 picks ShareCode_Error_62 or its _device variant
                                    // from the ordinal of info.type.
                                    0, 4, 5 -> Pair(networkMessage, true)
                                    1 -> Pair(invalidCodeMessage, false)
                                    2 -> {
                                        val typeMessage =
                                            when (info.type.ordinal) {
                                                0 -> R.string.ShareCode_Error_62
                                                1 -> R.string.ShareCode_Error_62_device
                                                else -> throw IllegalArgumentException("Share code info can not be null.")
                                            }
                                        Pair(typeMessage, false)
                                    }
                                    3 -> Pair(R.string.ShareCode_Error_63, false)
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            fragment.showError(messageRes, true, isNetworkError)
                            // Unlike fetch failures, accept failures still show the share code
                            // info and leave sharing inactive.
                            fragment.showShareCodeInfo(info)
                            fragment.showSharingActiveState(false)
                            fragment.shareCodeInput().clear()
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}
