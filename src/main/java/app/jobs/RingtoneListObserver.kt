/*
 * Handles each RingtoneAction from the adapter. A focus action sets the adapter's previewed row
 * and starts or stops playback in the view model. It also keeps a single pending job that stops
 * the preview after the fragment's timeout. A selection stops any preview, then does one of two
 * things. It shows one of two error dialogs, or, for a connected Dalnora that supports ringtone
 * change, it logs an analytics event and pushes RingtoneTransferFragment with the Dalnora and
 * sound IDs. Apart from previewStopJob, all the state it touches belongs to the fragment passed
 * in.
 */
package app.jobs

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.util7.SharedHelpers.Companion.isBluetoothEnabled
import app.util.AppHelpers.isConnected
import app.util3.AppHelpers.Companion.errorDialog
import app.logging.Logger
import app.navigation.FragmentAnimation
import app.navigation.FragmentNavigator.showFragment
import net.dalnora.app.R
import com.google.android.play.core.appupdate.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Turns adapter actions into work for the fragment. Focus toggles a preview, and selection opens
 * the transfer screen only when a connected Dalnora passes the c_2 check.
 */
internal class RingtoneListObserver(
    private val fragment: RingtoneListFragment,
) : (RingtoneAction) -> Unit {
    /**
     * The job runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
     * destroyed before the delay ends.
     */
    private var previewStopJob: Job? = null

    override fun invoke(action: RingtoneAction) {
        when (action) {
            is RingtoneFocused -> {
                val ringtone = action.selected
                if (action.isFocused) {
                    // Start focusing on this ringtone
                    fragment.adapter.run {
                        previewedRingtone = ringtone
                        notifyDataSetChanged()
                    }
                    fragment.viewModel.startPreview(ringtone)
                    // Cancelling the old timer keeps it from cutting the new preview short. For
                    // example, if A is focused at 0s and B at 6s, A's job is cancelled and B stops
                    // at 16s rather than at 10s.
                    previewStopJob?.cancel()
                    previewStopJob = fragment.lifecycleScope.launch {
                        delay(RingtoneListFragment.timeoutMillis)
                        // stopPreview sets LiveData values directly, which must happen on the main
                        // thread.
                        withContext(Dispatchers.Main) {
                            fragment.viewModel.stopPreview()
                        }
                    }
                } else {
                    // Stop focusing on whatever ringtone is focused
                    fragment.adapter.run {
                        previewedRingtone = null
                        notifyDataSetChanged()
                    }
                    fragment.viewModel.stopPreview()
                }
            }
            is RingtoneSelected -> {
                val ringtone = action.selected
                val soundId = ringtone.soundId
                // Stopping first means no looping preview keeps playing under the dialog or the
                // transfer screen.
                fragment.viewModel.stopPreview()

                // A null connectedDalnora, for example before loadDalnora has finished, fails this
                // test and is handled as disconnected.
                if (fragment.viewModel.connectedDalnora?.let { isConnected(it) } != true) {
                    // The message depends on Bluetooth: a plain disconnected text when it is on,
                    // and a text about Bluetooth when it is off.
                    val disconnectedMessageResourceId =
                        if (isBluetoothEnabled(fragment.requireContext())) {
                            R.string.CustomizeRingtone_DisconnectedAlertDescription
                        } else {
                            R.string.CustomizeRingtone_DisconnectedBluetoothAlertDescription
                        }
                    errorDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.CustomizeRingtone_DisconnectedAlertTitle),
                        fragment.getString(disconnectedMessageResourceId),
                    )
                        .show(fragment.parentFragmentManager, "ringtone_error_dialog")
                } else if (fragment.viewModel.connectedDalnora?.isChangeRingtoneSupported != true) {
                    // This is reached only when c_2.u does not return true for a connected
                    // Dalnora. It is logged at ASSERT level with no tag, then a generic error
                    // dialog is shown.
                    Logger.log(
                        Log.ASSERT,
                        null,
                        Exception("Got transferSupported = false. How did user even get to this screen?"),
                    )
                    errorDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.dialog_title_error),
                        fragment.getString(R.string.dialog_title_error),
                    )
                        .show(fragment.parentFragmentManager, "ringtone_error_dialog")
                } else {
                    if (fragment.childFragmentManager.findFragmentByTag(
                            RingtoneTransferFragment::class.java.name,
                        ) == null
                    ) {
                        // The event is logged once per accepted selection, before navigation, with
                        // the sound ID as a string.
                        fragment.viewModel.analytics.logEvent(
                            "dalnora_ringtone_set",
                            "ringtone_id" to soundId.toString(),
                        )
                        showFragment(
                            fragment.requireActivity(),
                            RingtoneTransferFragment()
                                .apply {
                                    // "dalnora-id" is the same key RingtoneListFragment reads for
                                    // its own dalnoraId; "ringtone-id" carries the chosen sound.
                                    arguments = b_2.q(
                                        "dalnora-id" to fragment.dalnoraId,
                                        "ringtone-id" to soundId,
                                    )
                                },
                            FragmentAnimation.SLIDE_SIDE,
                            addToBackStack = true,
                        )
                    }
                }
            }
        }
    }
}
