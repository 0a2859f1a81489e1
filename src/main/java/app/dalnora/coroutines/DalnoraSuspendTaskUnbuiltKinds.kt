// Kinds of DalnoraSuspendTask that no file constructs, moved out unchanged so the rest can build; left out of the build.
// No file constructs DalnoraSuspendTask(kind, flow, data): the only call, DalnoraSuspendTask(this, 25) in
// app/ui/dialogs/OutOfRangeCoroutine.kt, passes (OutOfRangeViewModel, Int), another merged (receiver, kind) lambda.
// Moved by W2 (session 5): the branches of kinds 0, 2, 3, 4, 5, 6 and the else branch of `when (kind)` in emit();
// they need names that exist nowhere (DetailTab, toDeviceInfo, AnimatedPositionHolder, EventTarget, ReceiptActivity2,
// MapSettings, toMapItem, DalnoraDetailViewModel.deviceInfo..., AnimatableValue).

package app.dalnora.coroutines

import app.animation.AnimatableValue
import app.animation.position.AnimatedPositionHolder
import app.dalnora.info.AlertState
import app.dalnora.info.DalnoraDetails
import app.dalnora.util.isConnected
import app.dalnora.detail.DalnoraDetailViewModel
import app.detail.tab.DetailTab
import app.device.mapping.toDeviceInfo
import app.device3.DeviceInfo
import app.device3.DeviceRegistration
import events.Event
import app.sync3.EventDispatcher
import app.events.target.EventTarget
import app.geometry.PackedFloats
import app.logging.Logger2
import app.map.settings.MapSettings
import app.map.toMapItem
import app.receipts.ReceiptActivity2
import app.miroza.IdleState
import app.miroza.MiroZaViewModel
import app.status.isNotFailure
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.z3_2
import deviceinfo.DalnoraInfoWithIcon
import deviceinfo.DalnoraInfoWithIconAndDescriptiveLocation as DalnoraInfoWithIconAndLocation
import deviceinfo.DeviceInfoWithLocation
import app.map.MapConfigRequest as TimestampedLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import net.dalnora.domain.dalnora.DalnoraId

// Branches of `when (kind)` in emit(value):

            0 -> {
                val collector = flow as FlowCollector<Any?>
                // A null registration emits null and never reads data.
                val registration = value as DeviceRegistration?
                val deviceInfo = if (registration != null) {
                    val tab = data as DetailTab
                    registration.toDeviceInfo(tab.typedHolder, tab.shareListPublisher, tab.oktaTokenHelper)
                } else null
                collector.emit(deviceInfo)
            }
            2 -> {
                // The mask clears both sign bits, so the sentinel check ignores sign. The low half
                // is the float in bits 0..31; for example, 0x3F80000040000000 gives 2.0f.
                val target = (value as PackedFloats).packedValue
                val holder = flow as AnimatedPositionHolder
                val animatable = holder.animatable
                // Animate only when both values are specified and the lower packed float changed, else jump.
                if ((animatable.value.packedValue and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (0x7fffffff7fffffffL and target) != 9205357640488583168L &&
                    Float.fromBits((animatable.value.packedValue and 0xffffffffL).toInt()) !=
                    Float.fromBits((target and 0xffffffffL).toInt())
                ) {
                    (data as CoroutineScope).launch { holder.animatable.animateTo(PackedFloats(target)) }
                } else {
                    // snapTo suspends this emit, while animateTo runs in its own coroutine, so
                    // emit can return before the animation ends.
                    animatable.snapTo(PackedFloats(target))
                }
            }
            3 -> {
                val event = value as Event
                (flow as EventDispatcher).dispatch(data as EventTarget, event)
            }
            4 -> {
                val collector = flow as FlowCollector<Any?>
                // The d_2.r lookup runs for every item, including items that the other checks
                // would drop.
                val eligible = (value as List<*>).filter { item ->
                    val dalnoraDetails = item as DalnoraDetails
                    val receipts = data as ReceiptActivity2
                    val state = d_2.r(dalnoraDetails.id, receipts.typedHolder, receipts.shareListPublisher)
                    !dalnoraDetails.isSelected &&
                        dalnoraDetails.extendedWarrantyState.eligibleAt != null &&
                        dalnoraDetails.extendedWarrantyState.renewedAt == null &&
                        state.isNotFailure()
                }
                // Items for which z3_2.e0 gives null are dropped; an empty list is still emitted.
                collector.emit(eligible.mapNotNull { z3_2.e0(it as DalnoraDetails) })
            }
            5 -> {
                val info = value as DalnoraInfoWithIcon?
                if (info == null) {
                    // A null value is logged and leaves the state unchanged.
                    Logger2.log(7, null, NullPointerException("Dalnora does not exist."))
                } else {
                    val dalnora = info.dalnora
                    val state = (flow as MiroZaViewModel).state
                    val model = dalnora.model
                    val icon = info.icon
                    val mapItem = dalnora.toMapItem(data as MapSettings)
                    state.value = IdleState(icon, model, mapItem)
                }
            }
            6 -> {
                val viewModel = flow as DalnoraDetailViewModel
                viewModel.deviceInfo.k(value as DalnoraInfoWithIconAndLocation?)
                val dalnora = viewModel.deviceInfo.d()?.dalnora
                if (dalnora != null && dalnora.alertState == AlertState.NOT_RINGING &&
                        viewModel.pendingShowRatingDialog) {
                    // Cleared before the checks, so one pending request is evaluated once even
                    // when no dialog is shown.
                    viewModel.pendingShowRatingDialog = false
                    // Both review timestamps must be absent; either stored date blocks the dialog.
                    val shouldShowInAppReviewDialog = dalnora.isConnected() &&
                            viewModel.inAppReviewPreferences.store.getDate("in_app_review_requested_at_on_ring_dalnora") == null &&
                            viewModel.inAppReviewPreferences.store.getDate("in_app_review_requested_at_after_ring_device") == null &&
                            viewModel.inAppReviewConfig.value.current().shouldShowInAppReviewAfterRingComplete
                    if (Logger2.isLoggable(3)) {
                        Logger2.log(3, "shouldShowInAppReviewDialog: $shouldShowInAppReviewDialog", null)
                    }
                    if (shouldShowInAppReviewDialog) {
                        viewModel.showInAppReviewDialog.post(null)
                    }
                }
                // Runs on every emit, whether or not the rating branch ran.
                viewModel.eventStreamProvider.onDalnoraChanged(viewModel, data as DalnoraId)
            }
            else -> {
                // Same rule as kind 2, except that flow is the AnimatableValue itself.
                val target = (value as PackedFloats).packedValue
                val animatable = flow as AnimatableValue
                // Animate only when both values are specified and the lower packed float changed, else jump.
                if ((animatable.value.packedValue and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (0x7fffffff7fffffffL and target) != 9205357640488583168L &&
                    Float.fromBits((animatable.value.packedValue and 0xffffffffL).toInt()) !=
                    Float.fromBits((target and 0xffffffffL).toInt())
                ) {
                    (data as CoroutineScope).launch { animatable.animateTo(PackedFloats(target)) }
                } else {
                    animatable.snapTo(PackedFloats(target))
                }
            }
