/*
 * Shows one of several inflated child buttons for a dalnora, chosen from its connection, ring,
 * share-connection and lost states. applyDalnoraInfo maps a DalnoraInfo to a ButtonState, and
 * assigning that state makes the observer find the matching child in buttonIds and switch
 * displayedChild. A click is routed by view id to the fragment held in callback, whose view model
 * starts or stops ringing in its coroutine scope or sets the stored lost state through a
 * repository.
 */
package net.dalnora.app.ui.mainscreen.item.detail.dalnora

import analytics.logEvent
import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ViewAnimator
import androidx.lifecycle.viewModelScope
import net.dalnora.app.R
import net.dalnora.app.databinding.LayoutDalnoraDetailStateButtonBinding
import app.dalnora.info.ConnectionState
import app.dalnora.info.DalnoraInfo
import app.dalnora.info.Connected
import app.dalnora.info.Disconnected
import app.dalnora.info.LostState
import app.dalnora.info.AlertState
import app.dalnora.detail.DalnoraDetailFragment
import app.dalnora.detail.Marker
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

class DalnoraDetailStateButton(
    context: Context?, attrs: AttributeSet?
) : ViewAnimator(context, attrs), View.OnClickListener {
    /**
     * Runs on every assignment, even an unchanged state. The initial START_RING does not run it,
     * so the first child stays shown until applyDalnoraInfo is called.
     */
    private var currentButtonState: ButtonState by Delegates.observable(ButtonState.START_RING) { _, _, newState ->
        // Shows the child button that belongs to the new state.
        val buttonId = when (newState) {
            // Three states share the ring button, so only currentButtonState, not the shown child,
            // tells them apart.
            ButtonState.START_RING, ButtonState.STARTING_RING, ButtonState.START_RING_UNAVAILABLE -> R.id.ringButton
            ButtonState.STOP_RING, ButtonState.STOPPING_RING -> R.id.stopRingButton
            ButtonState.CONNECTING -> R.id.connectingButton
            ButtonState.MARK_AS_LOST -> R.id.markAsLostButton
            ButtonState.STOP_SEARCHING -> R.id.stopSearchingButton
        }
        // Keys are child indices 0 to n-1 inserted in order, so indexOfValue returns the child's
        // position: if ringButton is child 0, START_RING gives displayedChild 0.
        displayedChild = buttonIds.indexOfValue(buttonId)
    }
    private val buttonIds = SparseIntArray()
    /**
     * While null, every click is ignored.
     */
    var callback: Marker? = null

    init {
        LayoutDalnoraDetailStateButtonBinding.inflate(LayoutInflater.from(context), this)
        // ViewAnimator sets the children it does not show to GONE, and with this false they are
        // left out of measuring, so the size follows the shown button.
        setMeasureAllChildren(false)

        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            buttonIds.put(i, childView.id)
            // All children share this listener, and onClick tells them apart by id.
            childView.setOnClickListener(this)
        }
    }

    internal fun applyDalnoraInfo(dalnoraInfo: DalnoraInfo) {
        // Both when expressions are exhaustive, so a new ConnectionState or AlertState constant
        // fails to compile until it is mapped. For example, DISCONNECTED with a Connected share
        // state gives START_RING_UNAVAILABLE, while a null share state with isMarkedAsLost true
        // gives STOP_SEARCHING.
        currentButtonState = when (dalnoraInfo.connectionState) {
            ConnectionState.CONNECTED -> {
                when (dalnoraInfo.ringState) {
                    AlertState.RINGING -> ButtonState.STOP_RING
                    AlertState.STARTING_RING -> ButtonState.STARTING_RING
                    AlertState.STOPPING_RING -> ButtonState.STOPPING_RING
                    AlertState.NOT_RINGING -> ButtonState.START_RING
                }
            }
            ConnectionState.CONNECTING -> ButtonState.CONNECTING
            ConnectionState.DISCONNECTED -> when (dalnoraInfo.shareConnectionState) {
                is Connected -> ButtonState.START_RING_UNAVAILABLE
                is Disconnected, null -> {
                    if (dalnoraInfo.isMarkedAsLost) {
                        ButtonState.STOP_SEARCHING
                    } else {
                        ButtonState.MARK_AS_LOST
                    }
                }
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Every branch requires callback to be a DalnoraDetailFragment, and the cast throws
            // for any other Marker.
            R.id.ringButton -> callback?.let {
                val detailFragment = it as DalnoraDetailFragment
                // The screen stays on while ringing, and the stopRingButton branch clears this
                // flag.
                detailFragment.requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                val viewModel = detailFragment.getDetailViewModel()
                // The flag is set before this check, so it stays set even when no info is loaded
                // and nothing is rung.
                viewModel.dalnoraInfo.value?.also { info ->
                    viewModel.viewModelScope.launch {
                        viewModel.ringDalnora(info.id)
                    }
                }
            }

            R.id.stopRingButton -> callback?.let {
                val detailFragment = it as DalnoraDetailFragment
                detailFragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                val viewModel = detailFragment.getDetailViewModel()
                // Set before the info check, so it becomes true even when no stop request is
                // launched.
                viewModel.hasPendingReview = true
                viewModel.dalnoraInfo.value?.also { info ->
                    viewModel.viewModelScope.launch {
                        viewModel.stopRingingDalnora(info.id)
                    }
                }
            }

            R.id.markAsLostButton -> callback?.let {
                val detailFragment = it as DalnoraDetailFragment
                // Logged before the checks below, so the event is recorded even if nothing is
                // saved.
                logEvent(detailFragment.foundFlowEventsLogger.firebaseAnalytics, "found_mark_lost")

                val viewModel = detailFragment.getDetailViewModel()
                // With no loaded info or no stored dalnora, the click changes nothing.
                val info = viewModel.dalnoraInfo.value ?: return@let

                val repository = viewModel.dalnoraNameRepository.repository
                val dalnora = repository.find(info.id) ?: return@let
                dalnora.lostState = LostState.Lost
                repository.save(dalnora, true)
            }

            R.id.stopSearchingButton -> callback?.let {
                val detailFragment = it as DalnoraDetailFragment
                val viewModel = detailFragment.getDetailViewModel()
                // Same early exits as the mark-as-lost branch, but no analytics event is logged.
                val infoAndMarker = viewModel.dalnoraInfo.value ?: return@let

                val repository = viewModel.dalnoraRepository.repository
                val dalnora = repository.find(infoAndMarker.id) ?: return@let
                dalnora.lostState = LostState.Normal
                repository.save(dalnora, true)
            }
        }
    }

    /**
     * Eight states map onto five buttons, and the transitional STARTING_RING and STOPPING_RING
     * reuse the buttons of START_RING and STOP_RING.
     */
    enum class ButtonState {
        START_RING,
        STARTING_RING,
        STOP_RING,
        STOPPING_RING,
        CONNECTING,
        MARK_AS_LOST,
        STOP_SEARCHING,
        START_RING_UNAVAILABLE
    }
}
