/*
 * Drives the screen that sends a chosen ringtone to a Dalnora and then lets the user test-ring it.
 * onViewCreated reads two IDs from the arguments, starts loading, restarts the transfer observer
 * and wires two observers. Ringing states toggle the start and stop buttons. Transfer events move
 * the progress bar, swap to the completed container, show an error dialog or leave the screen. The
 * view model's transferJob, ringtone and events are shared by these paths and outlive each view,
 * and a back callback keeps the user here until a terminal event arrives.
 */
package app.jobs

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.t0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.devicedetail.HiltFragmentBase
import net.dalnora.app.R
import com.google.android.gms.location.b_2
import app.dalnora.info.AlertState as RingingState
import app.util3.AppHelpers
import app.border.WindowInsetsPaddingFunction as InsetsHandler
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import androidx.activity.addCallback
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.dalnora.entity.DalnoraSoundId
import status.TransferError
import app.viewbinding.viewBinding
import app.window.WindowUtils

class RingtoneTransferFragment : HiltFragmentBase(9) {

    /**
     * Being lateinit, reading this before injection throws; its only call here passes the fragment
     * and the screen name.
     */
    @Inject
    internal lateinit var screenViewTracker: t0_2

    /**
     * Built by RingtoneTransferBinder, so a missing layout view throws when the binding is first
     * created rather than when it is used.
     */
    private val binding by viewBinding(RingtoneTransferBinder)

    /**
     * viewModels() scopes the model to the fragment, not its view, so its job and state survive
     * view recreation and are reused by the next onViewCreated.
     */
    internal val viewModel by viewModels<RingtoneViewModel>()

    private val dalnoraIdArg: DalnoraId by lazy {
        // The argument is read on first access, and a missing or null "dalnora-id" throws there
        // because of the non-null assertion.
        b_2.d0(requireArguments(), "dalnora-id", DalnoraId::class.java)!!
    }

    private val ringtoneIdArg: DalnoraSoundId by lazy {
        // This follows the same rule as dalnoraIdArg: a missing "ringtone-id" throws on first
        // access.
        b_2.d0(requireArguments(), "ringtone-id", DalnoraSoundId::class.java)!!
    }

    override fun onResume() {
        super.onResume()
        // The dalnora is refreshed only once the view model holds one, so a resume before loading
        // does nothing.
        val resumedViewModel = viewModel
        val dalnora = resumedViewModel.ringtone
        if (dalnora != null) {
            // Launched in viewModelScope, so the refresh is cancelled only when the view model is
            // cleared, not when the view goes away.
            resumedViewModel.viewModelScope.launch {
                resumedViewModel.refreshDalnora(dalnora)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        screenViewTracker.a(this, "RingtoneTransfer")

        WindowUtils.attachInsetsListener(binding.toolbar, InsetsHandler(26))

        WindowUtils.attachInsetsListener(binding.mainContainer, InsetsHandler(27))

        updateHeader(
            R.string.CustomizeRingtone_Transfer_ScreenTitle,
            R.string.CustomizeRingtone_Transfer_ScreenDescription,
            showBackNavigation = false
        )

        val loadingViewModel = viewModel
        // The arguments are copied to locals first, so the lazy reads, and any throw for a missing
        // key, happen here rather than inside the coroutine.
        val dalnoraId = dalnoraIdArg
        val ringtoneId = ringtoneIdArg
        loadingViewModel.viewModelScope.launch {
            loadingViewModel.loadRingtone(ringtoneId, dalnoraId)
        }

        // Restart the transfer of the selected ringtone to the Dalnora.
        val transferViewModel = viewModel
        // Cancelling the job left by an earlier view keeps only one observeTransfer collector
        // running after recreation; storing the new job below lets the next onViewCreated cancel
        // it in turn.
        transferViewModel.transferJob?.cancel()
        val dalnora = transferViewModel.ringtone
        // With no dalnora loaded yet, no transfer starts and no observer is launched.
        if (dalnora != null) {
            transferViewModel.transferJob = transferViewModel.viewModelScope.launch {
                transferViewModel.observeTransfer(dalnora)
            }
            // 3 is the debug priority.
            if (Logger.isLoggable(3)) {
                // This reads the view model's dalnora property, which is separate from the
                // ringtone checked above. The ?. calls mean a null value just logs "null".
                val loggedRingtone = transferViewModel.dalnora
                Logger.log(3, "Starting transfer of ringtone: ${loggedRingtone?.id}: ${loggedRingtone?.name}", null)
            }
            val deviceId = dalnora.id
            // The non-null assertion throws NullPointerException if dalnora is unset even though
            // ringtone is set.
            val ringtone = transferViewModel.dalnora!!
            // Sent through the device manager the view model's Dalnora commands hold.
            transferViewModel.transferRingtone(deviceId, ringtone)
        }

        childFragmentManager.addFragmentOnAttachListener(RingtoneTransferAttachListener(this))

        // Clicks go straight to the view model; the stateFlow observer below decides which button
        // is visible and enabled.
        binding.ringtoneCompletedContainer.firstButton.setOnClickListener { viewModel.startRinging() }
        binding.ringtoneCompletedContainer.secondButton.setOnClickListener { viewModel.stopRinging() }

        // Exactly one button is visible in every state. Example: STARTING_RING shows the first
        // button disabled and hides the second, so neither can be tapped until NOT_RINGING or
        // RINGING enables one again.
        viewModel.stateFlow.observe(viewLifecycleOwner) { state ->
            when (state) {
                RingingState.RINGING -> {
                    binding.ringtoneCompletedContainer.firstButton.visibility = View.GONE
                    with(binding.ringtoneCompletedContainer.secondButton) {
                        visibility = View.VISIBLE
                        isEnabled = true
                    }
                }
                RingingState.STARTING_RING -> {
                    with(binding.ringtoneCompletedContainer.firstButton) {
                        visibility = View.VISIBLE
                        isEnabled = false
                    }
                    binding.ringtoneCompletedContainer.secondButton.visibility = View.GONE
                }
                RingingState.STOPPING_RING -> {
                    binding.ringtoneCompletedContainer.firstButton.visibility = View.GONE
                    with(binding.ringtoneCompletedContainer.secondButton) {
                        visibility = View.VISIBLE
                        isEnabled = false
                    }
                }
                RingingState.NOT_RINGING -> {
                    with(binding.ringtoneCompletedContainer.firstButton) {
                        visibility = View.VISIBLE
                        isEnabled = true
                    }
                    binding.ringtoneCompletedContainer.secondButton.visibility = View.GONE
                }
            }
        }

        // Idle and Starting both reset the display to 0, while progress events pass their value
        // through unchanged.
        viewModel.eventsFlow.observe(viewLifecycleOwner) { event ->
            when (event) {
                Idle -> {
                    updateTransferProgress(0)
                }
                Starting -> {
                    updateTransferProgress(0)
                }
                is ProgressState -> {
                    updateTransferProgress(event.progress)
                }
                // Completed swaps the progress container for the completed one and restores
                // toolbar back navigation, which matches the back callback that now lets the user
                // leave.
                Completed -> {
                    binding.ringtoneTransferringContainer.rootView.visibility = View.GONE
                    binding.ringtoneCompletedContainer.rootLayout.visibility = View.VISIBLE
                    updateHeader(
                        R.string.CustomizeRingtone_TransferSuccess_ScreenTitle,
                        R.string.CustomizeRingtone_TransferSuccess_ScreenDescription,
                        showBackNavigation = true
                    )
                }
                is ErrorState -> {
                    (binding.ringtoneTransferringContainer.secondItem as TextView).visibility = View.GONE
                    (binding.ringtoneTransferringContainer.firstItem as ProgressBar).visibility = View.GONE

                    // Only Disconnected gets its own message, and every other TransferError value
                    // falls to the general description.
                    val message = when (event.error) {
                        TransferError.Disconnected -> getString(R.string.CustomizeRingtone_TransferFailed_DisconnectedDescription)
                        else -> getString(R.string.CustomizeRingtone_TransferFailed_GeneralErrorDescription)
                    }

                    val dialog = AppHelpers.errorDialog(
                        requireContext(),
                        getString(R.string.CustomizeRingtone_TransferFailed_Title),
                        message
                    )
                    dialog.show(
                        childFragmentManager.beginTransaction().addToBackStack(null),
                        "ringtone_transfer_error_dialog"
                    )
                }
                Finished -> {
                    // Pops inclusively to the back-stack entry named after this class, which
                    // removes this fragment too. If no such entry exists, nothing is popped, and a
                    // null activity skips the call.
                    activity?.supportFragmentManager?.popBackStack(
                        RingtoneTransferFragment::class.java.name,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
                // events may hold null before any value is set.
                null -> Unit
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            // Back only leaves the screen once the transfer has completed or failed.
            when (viewModel.events.value) {
                // In-progress events leave the callback enabled, so it consumes the back press and
                // nothing happens.
                Idle,
                Starting,
                is ProgressState -> Unit
                Completed,
                is ErrorState,
                Finished -> {
                    // Setting Finished records that the user left. Disabling the callback passes
                    // later back presses to the next handler, and the count check avoids popping
                    // an empty parent stack.
                    viewModel.events.value = Finished
                    isEnabled = false
                    if (parentFragmentManager.backStackEntryCount > 0) {
                        parentFragmentManager.popBackStack()
                    }
                }
                null -> Unit
            }
        }
    }

    /**
     * Example: a progress of 42 formats the percentage text with 42 and animates the bar to 42.
     * Values are not clamped here, so the bar's own range applies.
     */
    private fun updateTransferProgress(progress: Int) {
        (binding.ringtoneTransferringContainer.secondItem as TextView).text = getString(
            R.string.CustomizeRingtone_Transfer_PercentageFormat,
            progress
        )
        (binding.ringtoneTransferringContainer.firstItem as ProgressBar).setProgress(progress, true /* animate */)
    }

    private fun updateHeader(
        title: Int,
        description: Int,
        showBackNavigation: Boolean
    ) {
        with(binding) {
            toolbar.setTitle(title)
            screenDescription.setText(description)

            if (showBackNavigation) {
                // Drawable alpha runs from 0 to 255, so 255 is fully opaque and the 63 below
                // leaves the icon at about a quarter opacity.
                toolbar.navigationIcon?.alpha = 255
                toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
            } else {
                // Dimmed icon while leaving is not possible.
                toolbar.navigationIcon?.alpha = 63
            }
        }
    }

    companion object
}
