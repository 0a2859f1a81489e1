/*
 * Runs one of thirty actions on a bound receiver, chosen by the integer mode, so one class can
 * serve as many different zero-argument callbacks. The constructor passes every argument except
 * mode to j_2. invoke reads the receiver from there, casts it to the type the selected mode
 * expects and calls into it. The receivers include view models for permissions, ringing, prompts,
 * tutorials, passwords and detail screens, as well as a device connection, a bottom sheet, a view
 * and focus bookkeeping. Most branches return Unit, but mode 11 returns a capture holder or null
 * and mode 25 returns a focus status.
 */
package app.events3

import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.lifecycle.viewModelScope
import account.ui.PasswordInitializer
import account.ui.PasswordViewModel
import app.analytics4.PermissionAnalytics
import app.capture.ContentCaptureHolder
import app.chain.NodeList
import app.check.Checks
import app.dalnora.detail2.BatteryTutorial
import app.dalnora.detail2.DetailFindHubLaunchLambda
import app.dalnora.detail2.DetailFindHubViewModel
import app.dalnora.detail2.Support
import app.dalnora.info.AlertState
import app.compat.ContentCaptureCompat
import app.compat2.AppHelpers
import app.compose2.RingDalnoraCoroutine
import app.compose2.RingDalnoraViewModel
import app.bonding.state.DeviceConnection
import app.focus.FocusInvalidator
import app.focus.FocusListenerNode
import app.focus.FocusStatus
import app.focus.FocusTargetEntry
import app.guide.actions.PermissionNotGranted
import app.input.FocusableInputNode
import app.layout.ChainTail
import app.layout.LayoutTreeNode
import app.layout.NodeLookup
import app.mainscreen.state.StateViewModel
import app.mainscreen.state.WarningMinor
import app.node.ChainNode
import app.query.CydaVexOverviewViewModel
import app.setup.FoundBottomSheetFragment
import app.transport.ConnectionHandle
import app.ui.controls.RemovedDalnoraViewModel
import app.ui.foregroundpermission.ForegroundLocationPermissionViewModel
import app.ui.prompt.PromptViewModel
import app.ui.tutorial.TutorialViewModel
import app.ui.util.logEvent
import app.ui.util.logEventWithParams
import app.validation.ValidationIdle
import app.validation.ValidationViewModel
import com.google.android.play.core.appupdate.b_2
import com.google.firebase.messaging.s
import java.util.Date
import kotlin.jvm.internal.j_2
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.dalnora.app.ui.add.beginnersguide.BeginnersGuideFeature
import net.dalnora.app.ui.mainscreen.chipolofound.DalnoraFoundBottomSheetAction

/**
 * Bound function reference whose target is selected by [mode].
 */
class PermissionActionReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val mode: Int,
) : j_2(arity, flags, owner, boundReceiver, name, signature), () -> Any? {

    /**
     * The receiver must have the type that the selected branch casts to. Any other receiver makes
     * the cast throw ClassCastException before the action runs.
     */
    override fun invoke(): Any? {
        // Several modes reach the same calls: 7 and 8; 14, 15, 17 and 18; and 19 and 20. Any mode
        // not listed, including a negative one, falls to the final branch.
        return when (mode) {
            0 -> {
                (receiver as PermissionViewModel).permissionController.requestPermission()
                Unit
            }
            1 -> {
                val viewModel = receiver as PermissionViewModel
                val presenter = viewModel.permissionController
                // A not-granted state is treated as the user skipping, so a skip event is logged.
                // Any other state is treated as the user confirming the autostart permission. The
                // confirmation is stored in preferences and logged with the incremental build
                // version and the MIUI version.
                if (presenter.permissionState.value is PermissionNotGranted) {
                    val logger = viewModel.permissionEventsLogger
                    val event = PermissionAnalytics.eventName(
                        viewModel.permissionAnalyticsContext,
                        presenter.permission,
                        "skip",
                    )
                    logEvent(logger.firebaseAnalytics, event)
                } else {
                    viewModel.permissionRepository.preferences
                        .putBoolean("user_confirmed_xiaomi_autostart_permission_is_granted", true)
                    val analytics = viewModel.permissionObserver
                    AppHelpers.requireXiaomiDevice()
                    val buildVersion = Build.VERSION.INCREMENTAL
                    val miuiInfo = AppHelpers.getMiuiVersion()
                    logEventWithParams(
                        analytics.firebaseAnalytics,
                        "xiaomi_user_confirmed_as_perm_is_granted",
                        "build_version" to buildVersion,
                        "miui_version" to miuiInfo.fullVersion,
                    )
                }
                // Both outcomes signal eventFlow. trySend never suspends, so the signal reaches a
                // collector only if one is waiting at that moment.
                viewModel._eventFlow.trySend(Unit)
                Unit
            }
            2 -> {
                val viewModel = receiver as RemovedDalnoraViewModel
                logEvent(viewModel.analytics.firebaseAnalytics, "unusable_action_remove")
                viewModel.removeDalnora()
                Unit
            }
            3 -> {
                (receiver as StateViewModel).scope.value = WarningMinor
                Unit
            }
            4 -> {
                val connection = receiver as DeviceConnection
                // The scope is cancelled before disconnecting and closing the transport, so its
                // coroutines are stopped before the connection and transport are shut.
                connection.coroutineScope.cancel()
                connection.disconnect()
                (connection.connectionManager.transport as ConnectionHandle).close()
                Unit
            }
            5 -> {
                val viewModel = receiver as RingDalnoraViewModel
                // A new ring coroutine starts only when the ring state is not already RINGING, so
                // repeated calls while ringing launch nothing.
                if (viewModel.viewState.value.ringState != AlertState.RINGING) {
                    viewModel.viewModelScope.launch(block = RingDalnoraCoroutine(viewModel, null, 0))
                }
                Unit
            }
            6 -> {
                (receiver as RingDalnoraViewModel).stopRinging()
                Unit
            }
            7 -> {
                (receiver as PromptViewModel).dismiss()
                Unit
            }
            8 -> {
                (receiver as PromptViewModel).dismiss()
                Unit
            }
            9 -> {
                // Modes 9 and 10 differ only in the action stored under the "result" key. Whatever
                // reads this request key must tell continue from cancel by that value. The result
                // is posted before f0 is called.
                val sheet = receiver as FoundBottomSheetFragment
                val fragmentManager = sheet.t()
                val action = DalnoraFoundBottomSheetAction.OnContinueClick
                fragmentManager.setFragmentResult(
                    "dalnora_found_bottom_sheet_request_key",
                    b_2.q(*arrayOf<Pair<String, Any?>>("result" to action)),
                )
                sheet.f0()
                Unit
            }
            10 -> {
                val sheet = receiver as FoundBottomSheetFragment
                val fragmentManager = sheet.t()
                val action = DalnoraFoundBottomSheetAction.OnCancelClick
                fragmentManager.setFragmentResult(
                    "dalnora_found_bottom_sheet_request_key",
                    b_2.q(*arrayOf<Pair<String, Any?>>("result" to action)),
                )
                sheet.f0()
                Unit
            }
            11 -> {
                val view = receiver as View
                val sdkInt = Build.VERSION.SDK_INT
                // Enabling content capture needs API 30, while fetching the session needs only API
                // 29. On API 29 the session lookup runs without the enable call. Below API 29, and
                // whenever no session is found, the branch returns null.
                if (sdkInt >= 30) {
                    ContentCaptureCompat.enable(view)
                }
                if (sdkInt >= 29) {
                    val session: ContentCaptureSession? = s.b(view)
                    if (session != null) {
                        return ContentCaptureHolder(session, view)
                    }
                }
                null
            }
            12 -> {
                val viewModel = receiver as CydaVexOverviewViewModel
                viewModel.beginnersGuide.markSeen(BeginnersGuideFeature.CydaVex)
                val cydaVexTips = viewModel.cydaVexTips
                val dalnoraId = viewModel.dalnoraId
                val dalnoraStore = cydaVexTips.dalnoraStore
                val dalnora = dalnoraStore.find(dalnoraId)
                // An unknown dalnoraId is skipped. The guide is still marked seen, and the view
                // state is still reassigned.
                if (dalnora != null) {
                    // OR-ing in 0x80 keeps the other flag bits and gives the same result when the
                    // bit is already set.
                    dalnora.flags = dalnora.flags or 0x80
                    dalnora.markChanged()
                    dalnoraStore.save(dalnora, true)
                }
                val viewState = viewModel.viewState
                viewState.value = viewState.value.copy()
                Unit
            }
            13 -> {
                (receiver as ValidationViewModel).state.value = ValidationIdle
                Unit
            }
            14 -> {
                (receiver as TutorialViewModel).onContinue()
                Unit
            }
            15 -> {
                (receiver as TutorialViewModel).onContinue()
                Unit
            }
            16 -> {
                (receiver as TutorialViewModel).onSkip()
                Unit
            }
            17 -> {
                (receiver as TutorialViewModel).onContinue()
                Unit
            }
            18 -> {
                (receiver as TutorialViewModel).onContinue()
                Unit
            }
            19 -> {
                (receiver as ForegroundLocationPermissionViewModel).permissionController.requestPermission()
                Unit
            }
            20 -> {
                (receiver as ForegroundLocationPermissionViewModel).permissionController.requestPermission()
                Unit
            }
            // Logs the same skip event as the not-granted path of mode 1, but does so
            // unconditionally and without the preference write.
            21 -> {
                val viewModel = receiver as ForegroundLocationPermissionViewModel
                val logger = viewModel.permissionEventsLogger
                val event = PermissionAnalytics.eventName(
                    viewModel.permissionAnalyticsContext,
                    viewModel.permissionController.permission,
                    "skip",
                )
                logEvent(logger.firebaseAnalytics, event)
                viewModel._eventFlow.trySend(Unit)
                Unit
            }
            22 -> {
                (receiver as PasswordViewModel).onErrorShown()
                Unit
            }
            23 -> {
                (receiver as PasswordViewModel).router.navigateBack()
                Unit
            }
            24 -> {
                (receiver as PasswordViewModel).router.navigateNext()
                Unit
            }
            // Returns the status computed from the node's focus target instead of Unit.
            25 -> FocusTargetEntry.statusOf((receiver as FocusableInputNode).focusTarget)
            // Flushes pending focus changes. Nodes in focusEventNodes are told their new status,
            // focus is reset when nothing stays focused, and both pending sets are emptied. If an
            // active target exists but is detached, no listener is notified, yet the sets are
            // still cleared.
            26 -> {
                val invalidator = receiver as FocusInvalidator
                val focusTargetNodes = invalidator.focusTargetNodes
                val focusEventNodes = invalidator.focusEventNodes
                val focusOwner = invalidator.focusOwner
                val activeTarget = focusOwner.activeFocusTarget()
                if (activeTarget == null) {
                    // Without a focused target every pending event node becomes inactive.
                    val elements = focusEventNodes.elements
                    val metadata = focusEventNodes.metadata
                    // Each metadata long packs eight one-byte slot marks, and a byte below 128
                    // marks a slot whose element at elements[i * 8 + j] is notified. lastIndex is
                    // two less than the size of metadata.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // A word whose mask test equals the constant is skipped whole.
                            // Otherwise its bytes are read from the low end, shifting eight bits
                            // per slot.
                            if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                // count is 8 for every word before lastIndex and 7 at lastIndex.
                                // For example, with metadata of size 3, lastIndex is 1. At i = 0,
                                // (-1).inv() is 0 and 0 ushr 31 is 0, so count is 8. At i = 1,
                                // (0).inv() is -1 and -1 ushr 31 is 1, so count is 7.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(i shl 3) + j] as FocusListenerNode).onFocusEvent(FocusStatus.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                // A short count only happens at lastIndex, so this break ends the
                                // scan there.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                } else if (activeTarget.isAttached) {
                    // The active target is refreshed only when it is itself in the pending target
                    // set.
                    if (focusTargetNodes.contains(activeTarget)) {
                        activeTarget.invalidateFocus()
                    }
                    // Read after invalidateFocus, so listeners get the status as it stands after
                    // the refresh.
                    val focusStatus = activeTarget.focusStatus
                    if (!activeTarget.node.isAttached) {
                        Checks.throwIllegalState("visitAncestors called on an unattached node")
                    }
                    // Walk up the ancestors of the focused node and notify the pending event nodes.
                    var node: ChainNode? = activeTarget.node
                    var layoutNode: LayoutTreeNode? = NodeLookup.requireLayoutNode(activeTarget)
                    // Each node with the 0x400 bit raises this count as the walk climbs. A
                    // listener met while the count is 0 or 1 gets focusStatus, and one met after a
                    // second such node gets ActiveParent. A listener on the target's own node
                    // always gets focusStatus, since the count is at most 1 there.
                    var focusTargetCount = 0
                    while (layoutNode != null) {
                        // A layout node's chain is scanned only when the aggregate kind set of its
                        // head has a 0x1400 bit. Otherwise the walk moves straight to the parent
                        // layout node.
                        if (((layoutNode.nodes.head as ChainNode).aggregateChildKindSet and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.kindSet
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        focusTargetCount++
                                    }
                                    if (node is FocusListenerNode && focusEventNodes.contains(node)) {
                                        if (focusTargetCount <= 1) {
                                            node.onFocusEvent(focusStatus)
                                        } else {
                                            node.onFocusEvent(FocusStatus.ActiveParent)
                                        }
                                        // Removing notified listeners keeps them out of the
                                        // Inactive sweep that follows the walk.
                                        focusEventNodes.remove(node)
                                    }
                                }
                                node = node.parent
                            }
                        }
                        layoutNode = layoutNode.parentNode()
                        val nodes: NodeList? = layoutNode?.nodes
                        // Each parent layout node's chain is walked from its tail upward through
                        // parent links. The outer walk ends when parentNode returns null.
                        node = nodes?.tail as ChainTail?
                    }
                    // Event nodes that were not reached become inactive.
                    val elements = focusEventNodes.elements
                    val metadata = focusEventNodes.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(i shl 3) + j] as FocusListenerNode).onFocusEvent(FocusStatus.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }
                // Focus is reset when the owner has no active target or when its root target ended
                // Inactive.
                if (focusOwner.activeFocusTarget() == null ||
                    focusOwner.rootFocusTarget.focusStatus == FocusStatus.Inactive
                ) {
                    focusOwner.resetFocus()
                }
                // Both sets are cleared and the schedule flag is reset last, which marks this pass
                // as finished.
                focusTargetNodes.clear()
                focusEventNodes.clear()
                invalidator.isInvalidationScheduled = false
                Unit
            }
            // Records when the referral feature was used and logs it, then launches the follow-up
            // coroutine in viewModelScope.
            27 -> {
                val viewModel = receiver as DetailFindHubViewModel
                val featureUsage = viewModel.featureUsage
                val date = Date()
                featureUsage.preferences.putDate("feature_used_at_referral", date)
                viewModel.analytics.logFeatureOpened("dalnora_referral")
                viewModel.viewModelScope.launch(block = DetailFindHubLaunchLambda(viewModel, null, 1))
                Unit
            }
            28 -> {
                val viewModel = receiver as DetailFindHubViewModel
                val viewState = viewModel.viewState
                // Only the event field of the view state changes. BatteryTutorial here, and
                // Support in the final branch, carry the current dalnora id.
                viewState.value = viewState.value.copy(event = BatteryTutorial(viewModel.currentDalnoraId()))
                Unit
            }
            else -> {
                // Every mode from 29 upward and every negative mode lands here. Such a mode opens
                // support when the receiver is a DetailFindHubViewModel, and otherwise fails the
                // cast.
                val viewModel = receiver as DetailFindHubViewModel
                viewModel.analytics.logFeatureOpened("dalnora_help_and_feedback")
                val viewState = viewModel.viewState
                viewState.value = viewState.value.copy(event = Support(viewModel.currentDalnoraId()))
                Unit
            }
        }
    }
}
