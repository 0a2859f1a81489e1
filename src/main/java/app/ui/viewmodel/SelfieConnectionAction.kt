/*
 * Handles selfie camera screen events, chosen by kind: kind 0 takes a photo and every other kind
 * handles a change of the selected Dalnora. On a relevant connection change, the new state is
 * stored on the activity first. If permissions are granted and the intro is done, it then updates
 * the connection-lost dialog or shows it. Otherwise it marks the camera as started and swaps the
 * intro fragment into the second container.
 */
package app.ui.viewmodel

import androidx.fragment.app.commit

import app.dalnora.info.ConnectionState

import app.common.isConnected

import app.permission3.isPermissionGranted

import app.util3.AppHelpers

import net.dalnora.app.R

import net.dalnora.app.ui.selfie.SelfieActivity

class SelfieConnectionAction(
    private val activity: SelfieActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // Kind 0 reacts to a capture event (the camera takes a photo once it shows), every other kind to a change of
        // the selected Dalnora.
        when (kind) {
            0 -> {
                activity.camera?.takePhoto()
                return
            }
        }
        // A null payload finishes the activity. A payload that is not a DalnoraWithColor throws
        // ClassCastException.
        val dalnora = (it as DalnoraWithColor?)?.dalnora
        when {
            dalnora == null -> activity.finish()
            // Only a move into CONNECTED or DISCONNECTED that differs from the stored
            // cameraSession passes. A repeat of the same state, or any other state, falls through
            // to the empty branch.
            activity.cameraSession != dalnora.connectionState
                    && (dalnora.connectionState == ConnectionState.CONNECTED || dalnora.connectionState == ConnectionState.DISCONNECTED) -> {
                // Storing the state before acting makes a second event carrying the same state a
                // no-op.
                activity.cameraSession = dalnora.connectionState
                // The intro gate passes when the stored intro flag is false or the camera was
                // already started. Missing any required permission also leads to the intro branch.
                if (SelfieActivity.REQUIRED_PERMISSIONS.all { isPermissionGranted(activity, it) } &&
                    (activity.viewModel.locationProvider.source.getBoolean("selfie_show_intro") == false || activity.cameraStarted)) {
                    when {
                        isConnected(dalnora) -> {
                            activity.updateNoConnectionDialog()
                            return
                        }
                        // The tag lookup keeps a second dialog from stacking; when one is already
                        // showing, nothing happens.
                        activity.supportFragmentManager.findFragmentByTag("no_connection_dialog") == null -> {
                            AppHelpers.newDialogWithId(
                                "no_connection_dialog",
                                activity.getString(R.string.Camera_ConnectionLostTitle),
                                activity.getString(R.string.Camera_ConnectionLostDescription),
                                activity.getString(R.string.ActionSheet_CloseButtonTitle),
                                null
                            ).show(activity.supportFragmentManager, "no_connection_dialog")
                            return
                        }
                    }
                } else {
                    // After this, the next relevant change with permissions granted skips the
                    // intro and reaches the dialog logic.
                    activity.cameraStarted = true
                    activity.supportFragmentManager.commit {
                        // Replaces whatever fragment currently sits in the secondFragment
                        // container.
                        replace(activity.binding.secondFragment.id, SelfieIntroFragment.newInstance())
                    }
                }
            }
            else -> {
                // The connection state did not change in a relevant way.
            }
        }
    }
}
