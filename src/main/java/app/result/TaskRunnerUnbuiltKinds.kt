// Kinds of TaskRunner that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/result/TaskRunner.kt (session 5, K8): the secondary constructor (z3.n_2, Long) -> kind 21,
// which no file calls, and the branches of `when (kind)` in TaskRunner.invoke for kinds 1, 4-12, 14-21 and 24-27.
// Files construct app.result.TaskRunner only as TaskRunner(shareCodeInputView, 0)
// (net/dalnora/app/ui/sharecode/view/input/ShareCodeInputView.kt) and new TaskRunner(updateController, 22)
// (app/update2/UpdateController.java). Kinds 1, 5, 17-21 read obfuscated library-like types that could not be
// identified; they are kept here with the program's kinds.

package app.result

// Imports these lines used in TaskRunner.kt:
import app.coroutines.v1_2
import app.firmwareupdate.FirmwareUpdateState
import app.firmwareupdate.FirmwareUpdateStatus
import firmwareupdate.FirmwareUpdateViewModel
import app.parcel.ContextHolder
import app.jobs.RingtoneListFragment
import app.setup.activation.ActivationAlreadyPaired
import app.setup.activation.ActivationBluetoothDisabled
import app.setup.activation.ActivationCancelled
import app.setup.activation.ActivationCodeFailure
import app.setup.activation.ActivationConnectionLost
import app.setup.activation.ActivationFailure
import app.setup.activation.ActivationState
import app.setup.activation.ActivationTimeout
import app.setup.error.AlreadyPairedError
import app.setup.error.BluetoothDisabledError
import app.setup.error.CancelledError
import app.setup.error.CodeError
import app.setup.error.ConnectionLostError
import app.setup.error.DeviceNotFoundError
import app.setup.error.TimeoutError
import app.setup.pairing.PairingBluetoothDisabled
import app.setup.pairing.PairingCancelled
import app.setup.pairing.PairingCodeFailure
import app.setup.pairing.PairingConnectionLost
import app.setup.pairing.PairingDeviceNotFound
import app.setup.pairing.PairingFailure
import pairing.PairingState
import app.setup.pairing.PairingTimeout
import app.model6.PairingViewModel
import app.tracking.logEvent
import app.ui.messagebubble.MessageBubbleAction
import app.ui.messagebubble.MessageBubblePopup
import net.dalnora.app.R
import com.google.firebase.messaging.v_2
import app.camera.core.g0_2
import app.async2.k2_2
import app.async2.q1_2
import net.dalnora.app.ui.feedback.SendFeedbackActivity
import net.dalnora.app.ui.firmwareupdate.FirmwareUpdateActivity
import net.dalnora.app.ui.messagecenter.screen.messagelist.MessageListFragment
import net.dalnora.app.ui.ringled.RingLedSettingsActivity
import net.dalnora.app.ui.ringtones.RingtonesActivity
import net.dalnora.app.ui.evrotra.EvroTraSettingsActivity
import net.dalnora.app.ui.tictactoe.TicTacToeFragment
import net.dalnora.domain.dalnora.DalnoraId

// ---- Moved from class TaskRunner (secondary constructor, kind 21):
    constructor(n: z3.n_2, value: Long) : this(n, 21)

// ---- Moved from TaskRunner.invoke, when (kind): kinds 1, 4-12, 14-21, 24-27:
            1 -> return ra.g_2.P(payload as Pair<*, *>)

            4 -> {
                val viewHolder = payload as MessageBubblePopup
                viewHolder.pendingDismiss = true
                val listener = viewHolder.onAction
                listener?.invoke(MessageBubbleAction.CLICK_ACTION)
                viewHolder.dismiss()
                return Unit
            }

            5 -> return payload as y3.c_2
            6 -> {
                val ringLedSettingsActivity = payload as RingLedSettingsActivity
                val parcelable1 = f6.c_2.d(
                    ringLedSettingsActivity.intent,
                    "dalnora_id",
                    DalnoraId::class.java
                )
                // Throws NullPointerException if the intent has no DalnoraId under this exact key.
                return parcelable1!!
            }

            7 -> {
                val ticTacToeFragment = payload as TicTacToeFragment
                return ticTacToeFragment.u()
                    .getDimensionPixelSize(R.dimen.tic_tac_toe_table_picture_padding)
            }

            8 -> return ((payload as v_2).Y as g0_2).u(34)
            9 -> {
                val pickMediaLauncher =
                    (payload as SendFeedbackActivity).pickMediaLauncher
                val mediaType = i.d_2()
                val imageOnly = i.c_2.a
                bf.c_2.c()
                bf.c_2.c()
                val request = h.k()
                request.a = imageOnly
                bf.c_2.c()
                request.a = mediaType
                pickMediaLauncher.a(request)
                return Unit
            }

            10 -> {
                val messageListFragment = payload as MessageListFragment
                return ContextHolder(
                    messageListFragment.Z(),
                    messageListFragment.resultHelper
                )
            }

            11 -> {
                val ringtoneListFragment = payload as RingtoneListFragment
                val parcelable2 = com.google.android.gms.location.b_2.d0(
                    ringtoneListFragment.Y(),
                    "dalnora-id",
                    DalnoraId::class.java
                )
                // This screen reads the key "dalnora-id" with a hyphen, unlike the activities, and
                // throws if it is absent.
                return parcelable2!!
            }

            12 -> {
                val ringtonesActivity = payload as RingtonesActivity
                val parcelable3 = f6.c_2.d(
                    ringtonesActivity.intent,
                    "extra_dalnora_id",
                    DalnoraId::class.java
                )
                return parcelable3!!
            }


            // A step that is not an ActivationFailure gives null; each failure maps to the
            // matching error.
            14 -> return when (val failure =
                (payload as ActivationState).step as? ActivationFailure) {
                is ActivationCodeFailure -> CodeError(failure.code)
                ActivationAlreadyPaired -> AlreadyPairedError
                ActivationBluetoothDisabled -> BluetoothDisabledError
                ActivationConnectionLost -> ConnectionLostError
                ActivationTimeout -> TimeoutError
                ActivationCancelled -> CancelledError
                null -> null
                else -> throw NoWhenBranchMatchedException()
            }

            15 -> {
                val firmwareUpdateActivity = payload as FirmwareUpdateActivity
                val parcelable = f6.c_2.d(
                    firmwareUpdateActivity.intent,
                    "extra_dalnora_id",
                    DalnoraId::class.java
                )
                return parcelable!!
            }

            16 -> {
                val evroTraSettingsActivity = payload as EvroTraSettingsActivity
                val parcelable4 = f6.c_2.d(
                    evroTraSettingsActivity.intent,
                    "dalnora_id",
                    DalnoraId::class.java
                )
                return parcelable4!!
            }

            17 -> return payload as d5.g_2
            18 -> return (payload as q1_2).d()
            19 -> return k2_2(payload as v1_2, 0.0f)
            20 -> return p5.j_2((payload as p5.k).c())
            21 -> return (payload as z3.o_2).c

            // Same mapping as for activation, except that pairing has DeviceNotFound and no
            // AlreadyPaired.
            24 -> return when (val failure =
                (payload as PairingState).step as? PairingFailure) {
                is PairingCodeFailure -> CodeError(failure.code)
                PairingBluetoothDisabled -> BluetoothDisabledError
                PairingDeviceNotFound -> DeviceNotFoundError
                PairingConnectionLost -> ConnectionLostError
                PairingTimeout -> TimeoutError
                PairingCancelled -> CancelledError
                null -> null
                else -> throw NoWhenBranchMatchedException()
            }

            25 -> {
                (payload as PairingViewModel).cancelPairing()
                return Unit
            }

            26 -> return (payload as FirmwareUpdateState).status == FirmwareUpdateStatus.Error
            27 -> {
                val viewModel = payload as FirmwareUpdateViewModel
                val analytics = viewModel.analytics
                val status = viewModel.stateFlow.value.status
                // in_progress is 1 only while Starting, Uploading or Finishing; every other status
                // logs 0.
                val inProgress =
                    if (status == FirmwareUpdateStatus.Starting || status == FirmwareUpdateStatus.Uploading ||
                        status == FirmwareUpdateStatus.Finishing
                    ) 1 else 0
                logEvent(
                    analytics.firebaseAnalytics,
                    "fw_update_app_switch_to_background",
                    "in_progress" to inProgress
                )
                return Unit
            }

