// Kinds of SuspendDispatch that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/sync5/SuspendDispatch.kt: kinds 0 (with the PermissionMarker constructor only it uses), 4,
// 13, 14 and the `else` branch of `when (kind)` in emit. Files construct SuspendDispatch with kinds 2
// (sharing/route/SharingDetailViewModel.kt) and 5 (app/network/DelegatingSuspendFunction.java); kind 0 only through
// app/devices/FlowDispatcher tag 6, and kinds 1, 4, 10, 11, 12, 16 only through app/platform/TransformingFlow kinds 7-11
// and else, which no file builds (FlowDispatcher is built with tags 0, 1, 12, 18; TransformingFlow with 1, 2, 5, 6);
// kinds 13/14 only through coroutine/support/FlowCollectorAdapter.java, which no file constructs (OutOfRangeCoroutine's
// FlowCollectorAdapter(DalnoraSuspendTask, 28) is a FlowCollector, not that class). They need DeviceUiHelpers.isEligible /
// DeviceDetails.isMarked, compat2 AppHelpers.convert(SourceRecord), quirks UiHelpers.batchToList / updateToList and
// ScreenHelpers.accepts, which exist nowhere.

package app.sync5

// Imports these lines used in SuspendDispatch.kt:
import app.compat2.AppHelpers
import app.device.DeviceDetails
import app.guide.actions.PermissionMarker
import app.logging.DeviceUiHelpers
import app.quirks.UiHelpers
import app.records.SourceRecord
import app.sources.SourceBatch
import app.sources.SourceUpdate
import app.states.ItemState
import app.device4.ScreenHelpers
import kotlinx.coroutines.flow.FlowCollector

    // The marker argument is ignored; this form always dispatches as kind 0.
    constructor(next: FlowCollector<Any?>, marker: PermissionMarker) : this(next, 0)

            0 -> {
                // Emits true when some device is ineligible or marked; an empty list emits false.
                val anyDevices = (value as List<DeviceDetails>)
                    .any { d -> !(DeviceUiHelpers.isEligible(d) && !d.isMarked) }
                next.emit(anyDevices)
            }
            4 -> next.emit(AppHelpers.convert(value as SourceRecord))
            13 -> next.emit(UiHelpers.batchToList(value as SourceBatch))
            14 -> next.emit(UiHelpers.updateToList(value as SourceUpdate))
            else -> if (ScreenHelpers.accepts((value as ItemState).status)) next.emit(value)
