// Copies of library internals that no code of the program calls, moved out of DispatchCallable; left out of the build.
// Moved unchanged from app/dalnora/pairing/DispatchCallable.kt (session 5, K6), branches of invoke() `when (kind)`: Compose UI
// internals (3 position resolve, 4 gesture dispatch, 5 text-classification PendingIntent of the text context menu, 9 composition
// inspection, 21-23 text-field cursor blink / selection invalidation / codepoint transformation, 25 background outline, 26
// CompositionLocal read) and WorkManager constraint tracking (27 NetworkRequestConstraintController shared-callback teardown, else
// ConstraintTracker.removeListener). No file constructs DispatchCallable with these kinds (kind 5 only in
// app/coroutines/ContinuationActionLibraryCopies.kt as clicks.ClickAction(5, context, classification)).

package app.dalnora.pairing

// Imports these lines use (the file's imports, as they stood in DispatchCallable.kt):
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.view.animation.AnimationUtils
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.e2_2
import androidx.compose.runtime.m2_2
import androidx.compose.runtime.p0_2
import androidx.recyclerview.widget.r1_2
import animators.AnimatorEndListener
import cancelactions.CancelAction
import cancellation.CancellableTask
import net.dalnora.app.R
import chipoloactions.DalnoraActionHandler
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import concurrency.AppCoroutineScope
import consentcenter.ConsentCenter
import constraints.ConstraintLogTag
import constraints.SharedNetworkCallback
import app.lazy.UnitValue
import databinding.ToolbarBinding
import dfu.DfuUpdateManager
import dfucontrol.CancellationHolder
import drawer.ToolbarLayoutListener
import app.ui.func.BinaryFunction
import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction
import gestures.GestureEvent
import gestures.GestureNode
import googlemap.GoogleMapView
import inspection.CompositionInspector
import inspection.InspectionResult
import inspection.SlotLocation
import invalidation.NodeInvalidator
import jobs.JobLauncher
import kotlin.jvm.internal.Ref
import layout.LayoutLocals
import layout.PlacementInfo
import listeners.SyncListener
import listutil.EmptyItems
import listutil.ListOps
import location.LocationUpdateCallback
import logging.AppLog
import mainui.MainScreenViews
import modifiers.BackgroundNode
import modifiers.ModifierNode
import net.dalnora.app.ui.mainscreen.DrawerState
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.mainscreen.component.MainNavigationDestination
import net.dalnora.app.ui.onboarding.consent.explanation.ConsentExplanationType
import net.dalnora.domain.dalnora.DalnoraId
import network.NetworkRequestListener
import permissions.PermissionRequests
import platform.PlatformLocals
import platform.WindowStateImpl
import positioning.PositionResolver
import ranges.PackedRange
import runnables.IndexedRunnable
import outofrange.ScanResult
import scanning.ScanSuccess
import scanui.ScanResultHandler
import selection.SelectionState
import seltezo.InitializedSelteZoViewState
import seltezo.SelteZoViewModel
import slots.SlotPaths
import status.StatusDisabled
import status.StatusEnabled
import suspending.BlockSuspendLambda
import sync.SyncEngine
import sync.SyncRequest
import synccallbacks.SyncCallback
import textactions.PendingIntentLauncher
import textfield.TextFieldContent
import textinput.CodepointTransformation
import textinput.SpanMapper
import textinput.TextFieldNode
import textinput.TextFieldSelectionNode
import textinput.TextTransformState
import textinput.TransformStyle
import textinput.TransformedContent
import tracking.ConstraintTrackerHandle
import tracking.TrackerListener
import ui.LocalValues
import ui.NodeDrawScope
import geometry.PackedOffset
import updates.UpdateFlowLauncher
import app.logging.WorkLogger

// Branches of invoke() `when (kind)`:
        3 -> {
            val f0 = g4_2.f0((first as PositionResolver).resolve((second as ThunkFunction).invoke() as PlacementInfo))
            PackedOffset(f0)
        }

        4 -> {
            val d = first as GestureNode
            val g = second as GestureEvent
            d.dispatcher.dispatch(g)
            UnitValue.unit
        }

        5 -> {
            val context = first as Context
            val intent = second as TextClassification
            // The request code comes from the text's hash, so different texts get separate
            // PendingIntents and the same text reuses one. Null text falls back to 0.
            val pendingIntent = PendingIntent.getActivity(
                context,
                intent.text?.hashCode() ?: 0,
                intent.intent,
                67108864 or 134217728,
            )
            if (Build.VERSION.SDK_INT >= 34) {
                PendingIntentLauncher.send(pendingIntent)
            } else {
                pendingIntent.send()
            }
            UnitValue.unit
        }

        9 -> {
            val e = first as CompositionInspector
            val target = second
            val composition = e.composition
            val table = composition.c
            val reader = table.e()
            var location: SlotLocation? = null
            // Finds the first group node or slot holding the target, directly or through a scope
            try {
                var group = 0
                search@ while (group < table.Y) {
                    if (reader.l(group)) {
                        val node = reader.n(group)
                        if (node === target || (node as? e2_2)?.a === target) {
                            location = SlotLocation(group, null)
                            break@search
                        }
                    }
                    val groups = reader.b
                    val slotStart = m2_2.c(groups, group)
                    val nextGroup = group + 1
                    // Each group takes 5 ints in groups, and the fifth entry of the next group is
                    // where its slots begin. The count is therefore the next group's start minus
                    // this group's start, and the last group uses reader.e as its end.
                    val slotCount = (if (nextGroup < reader.c) groups[nextGroup * 5 + 4] else reader.e) - slotStart
                    var slot = 0
                    while (slot < slotCount) {
                        val slotValue = reader.h(group, slot)
                        if (slotValue === target || (slotValue as? e2_2)?.a === target) {
                            location = SlotLocation(group, slot)
                            break@search
                        }
                        slot++
                    }
                    group = nextGroup
                }
            } finally {
                // The reader is closed even if the search throws; the path lookup opens a second
                // reader of its own.
                reader.c()
            }
            val result = if (location != null) {
                val pathReader = table.e()
                val path = try {
                    SlotPaths.collectPath(pathReader, location.group, location.slot)
                } finally {
                    pathReader.c()
                }
                // The path to the match is followed by composition.F(). When there is no match,
                // the result is empty.
                ListOps.plus(path, composition.F())
            } else {
                EmptyItems.instance
            }
            InspectionResult(result)
        }

        21 -> {
            val fragment = first as TextFieldNode
            val direction = second as Ref.IntRef
            fragment.blinkState.restart()
            // Returns 1 or 2 times the stored sign, then flips that sign for the next call. For
            // example, with element 1 and both focused, this returns 1 and leaves -1; the next
            // call returns -1. Without focus the results are 2, then -2.
            val sortDirection = if (fragment.hasFocus && (LocalValues.current(fragment, PlatformLocals.windowInfo) as WindowStateImpl).isWindowFocused()) 1 else 2
            val previousDirection = direction.element
            direction.element = previousDirection * -1
            sortDirection * previousDirection
        }

        22 -> {
            val state = first as SelectionState
            val component = second as TextFieldSelectionNode
            // Invalidation happens only when the selection is inactive and the node is attached.
            if (!state.isActive) {
                val fragment = component.modifierNode
                if (fragment.isAttached) {
                    NodeInvalidator.invalidate(fragment.coordinator)
                }
            }
            UnitValue.unit
        }

        23 -> {
            val container = first as TextTransformState
            val originalFilter = second as CodepointTransformation
            val sourceText = container.textSource.currentText()
            val spanStyle = container.styleState.value as TransformStyle
            val rangeTracker = p0_2(2, false)
            val builder = StringBuilder()
            var hasReplacement = false
            var sourceIndex = 0
            var inputIndex = 0
            // Text is walked by code point, and the filter gets the code-point index rather than
            // the char index.
            while (sourceIndex < sourceText.text.length) {
                val codePoint = Character.codePointAt(sourceText, sourceIndex)
                val duplicated = originalFilter.transform(inputIndex, codePoint)
                val charCount = Character.charCount(codePoint)
                if (duplicated != codePoint) {
                    // Only changed code points are recorded. The range is given in output
                    // positions with the original char count, plus the replacement's char count.
                    // For example, a 2-char surrogate pair replaced by a 1-char symbol at output
                    // length 4 records 4 to 6 mapped to 1.
                    rangeTracker.i(
                        builder.length,
                        builder.length + charCount,
                        Character.charCount(duplicated),
                    )
                    hasReplacement = true
                }
                builder.appendCodePoint(duplicated)
                sourceIndex += charCount
                inputIndex++
            }
            // With no replacement the same instance is kept, so the identity check below returns
            // null.
            val filteredContent: CharSequence = if (hasReplacement) builder.toString() else sourceText
            // Null means the text needed no transformation
            if (filteredContent !== sourceText) {
                val mappedSelection = SpanMapper.mapRange(sourceText.selection, rangeTracker, spanStyle)
                // A missing composition stays null and is not mapped.
                val mappedComposition = sourceText.composition?.let { composition ->
                    PackedRange(
                        SpanMapper.mapRange(composition.packed, rangeTracker, spanStyle),
                    )
                }
                TransformedContent(
                    TextFieldContent(filteredContent, mappedSelection, mappedComposition, null, null, null, 56),
                    rangeTracker,
                )
            } else {
                null
            }
        }

        25 -> {
            val controller = first as BackgroundNode
            val parentData = second as NodeDrawScope
            // The outline is recomputed from the current size and layout direction and cached for
            // drawing.
            controller.lastOutline = controller.shape.createOutline(
                parentData.drawScope.size(),
                parentData.layoutDirection,
                parentData,
            )
            UnitValue.unit
        }

        26 -> {
            val ref = first as Ref.ObjectRef<Any?>
            ref.element = LocalValues.current(second as ModifierNode, LayoutLocals.local)
            UnitValue.unit
        }

        27 -> {
            val callback = first as NetworkRequestListener
            val connectivityManager = second as ConnectivityManager
            // The lock covers the set change and the teardown together, so no registration can
            // slip in between them.
            synchronized(SharedNetworkCallback.lock) {
                val requests = SharedNetworkCallback.requests
                requests.remove(callback)
                // The shared callback is unregistered only after the last listener leaves. The
                // cleared fields let a later registration start from scratch.
                if (requests.isEmpty()) {
                    WorkLogger.get().debug(ConstraintLogTag.tag, "NetworkRequestConstraintController unregister shared callback")
                    connectivityManager.unregisterNetworkCallback(SharedNetworkCallback.callback)
                    SharedNetworkCallback.isRegistered = false
                    SharedNetworkCallback.currentNetwork = null
                    SharedNetworkCallback.isAvailable = false
                }
            }
            UnitValue.unit
        }

        else -> {
            val repository = first as ConstraintTrackerHandle
            val listener = second as TrackerListener
            val dispatcher = repository.tracker
            synchronized(dispatcher.c) {
                // The tracker stops only when this call really removed the listener and the set is
                // now empty. Removing an absent listener does nothing.
                if ((dispatcher.d as LinkedHashSet<Any?>).remove(listener) && (dispatcher.d as LinkedHashSet<Any?>).isEmpty()) {
                    dispatcher.n()
                }
            }
            UnitValue.unit
        }
