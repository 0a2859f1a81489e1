package app.dalnora.pairing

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

/**
 * Runs one of many unrelated actions chosen by kind, casting first and second to the types that
 * branch expects. A kind paired with the wrong argument types fails with ClassCastException. Most
 * branches return UnitValue.unit; kinds 3, 9, 21 and 23 return a computed value.
 */
class DispatchCallable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : ThunkFunction {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val scope = first as AppCoroutineScope
            val block = second as BinaryFunction<Any?, Any?, Any?>
            JobLauncher.launch(scope, null, null, BlockSuspendLambda(block, null, 6), 3)
            UnitValue.unit
        }
        1 -> {
            val self = first as DalnoraActionHandler
            self.caseIndex(second as DalnoraId)
            UnitValue.unit
        }
        2 -> {
            val ref = first as Ref.ObjectRef<Any?>
            // The thunk's result is written into the ref so the caller can read it after invoke
            // returns.
            ref.element = (second as ThunkFunction).invoke()
            UnitValue.unit
        }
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
        6 -> {
            val function0 = first as ThunkFunction
            val isPressedHeld = second as MutableState<Boolean>
            // The flag is set before function0 runs, so function0 already sees the held state as
            // true.
            isPressedHeld.value = true
            function0.invoke()
            UnitValue.unit
        }
        7 -> {
            val function1 = first as UnaryFunction<Any?, Any?>
            function1.invoke(second as Uri)
            UnitValue.unit
        }
        8 -> {
            val vm = first as SelteZoViewModel
            val dalnoraId = second as DalnoraId
            // The id is stored first so that the refresh job launched below works on this dalnora.
            vm.dalnoraId = dalnoraId
            val stateHolder = vm.viewState
            val value = stateHolder.value
            // A view state that is not initialized is left alone. Otherwise a missing photo URI,
            // or a photo that no longer passes the check, resets the state.
            if (value is InitializedSelteZoViewState) {
                val currentState = stateHolder.value as InitializedSelteZoViewState
                val photoUri = currentState.lastSavedImageUri
                if (photoUri == null) {
                    stateHolder.updateState(
                        null,
                        InitializedSelteZoViewState.copyWithDefaults(value, false, null, 7),
                    )
                } else {
                    val context = vm.appContext()
                    val sdkInt = Build.VERSION.SDK_INT
                    // The query needs a column to project. Below API 30 only the row's existence
                    // is checked, because the trash check is skipped there.
                    val projection = if (sdkInt >= 30) arrayOf("is_trashed") else arrayOf("bucket_id")
                    // The saved photo is only kept while it still exists and is not in the trash
                    val isValid = context.contentResolver.query(
                        photoUri,
                        projection,
                        null,
                        null,
                        null,
                    )?.use { cursor ->
                        cursor.moveToFirst() && (sdkInt < 30 || cursor.getInt(cursor.getColumnIndexOrThrow("is_trashed")) != 1)
                    } ?: false
                    // A null cursor also counts as invalid and resets the state.
                    if (!isValid) {
                        stateHolder.updateState(
                            null,
                            InitializedSelteZoViewState.copyWithDefaults(value, false, null, 7),
                        )
                    }
                }
            }
            // Any earlier refresh is cancelled before the new one starts, so only one job per view
            // model is kept in refreshJob.
            vm.refreshJob?.cancel(null)
            val bleController = vm.chipolos.controller
            val dalnora = bleController.getBleDalnora(dalnoraId)
            // If no dalnora matches the id, selfie mode is not saved, but the refresh job still
            // launches.
            if (dalnora != null) {
                dalnora.selfieModeEnabled = true
                dalnora.notifyChanged()
                bleController.save(dalnora, true)
            }
            vm.refreshJob = JobLauncher.launch(
                androidx.lifecycle.a1_2.j(vm),
                null,
                null,
                DispatchSuspendLambda(vm, dalnoraId, null, 8),
                3,
            )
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
        10 -> {
            val state = second as MutableState<Any?>
            state.value = if (z3_2.N(first as Activity)) {
                StatusEnabled.instance
            } else {
                StatusDisabled.instance
            }
            UnitValue.unit
        }
        11 -> {
            val function0 = first as ThunkFunction?
            val activity = second as MainScreenActivity
            function0?.invoke()
            activity.refreshContent()
            UnitValue.unit
        }
        12 -> {
            val s = first as MainScreenViews
            val showDrawer = second as ThunkFunction
            // Settings and Shop keep the drawer in its current state.
            when (s.navigation.selectedDestination()) {
                MainNavigationDestination.ITEMS -> s.drawer.setState(DrawerState.LIST)
                MainNavigationDestination.MAP -> s.drawer.setState(DrawerState.NONE)
                MainNavigationDestination.SETTINGS -> Unit
                MainNavigationDestination.SHOP -> Unit
            }
            (s.map as GoogleMapView).restore(null)
            showDrawer.invoke()
            val bottomNavigationView = s.navigation.view as BottomNavigationView
            val animation = AnimationUtils.loadAnimation(bottomNavigationView.context, R.anim.slide_in_up).apply {
                isFillEnabled = true
            }
            bottomNavigationView.visibility = 0
            bottomNavigationView.startAnimation(animation)
            val header = s.toolbarController
            val toolbar = (header.e as ToolbarBinding).toolbar
            // The slide-in only starts now if the toolbar is already laid out with no layout
            // pending. Otherwise the listener waits for the next layout pass.
            if (toolbar.isLaidOut && !toolbar.isLayoutRequested) {
                // This animates from minus header.f() up to 0 over 150 ms. The toolbar becomes
                // visible on both paths.
                ObjectAnimator.ofFloat(
                    toolbar,
                    "translationY",
                    -header.f().toFloat(),
                    0.0f,
                ).apply {
                    duration = 150L
                    addListener(AnimatorEndListener(header, 2))
                }.start()
            } else {
                toolbar.addOnLayoutChangeListener(ToolbarLayoutListener(toolbar, header))
            }
            toolbar.visibility = 0
            UnitValue.unit
        }
        13 -> {
            val petId = first as MutableState<Long?>
            val callback = second as UnaryFunction<Any?, Any?>
            // The callback runs only when an id is present.
            petId.value?.let(callback::invoke)
            UnitValue.unit
        }
        14 -> {
            val locationProvider = first as com.google.android.gms.internal.location.e_2
            locationProvider.e(second as LocationUpdateCallback)
            UnitValue.unit
        }
        15 -> {
            val syncEngine = first as SyncEngine
            val callback = second as SyncListener
            // The listener is handed to the engine's executor instead of running on the calling
            // thread.
            syncEngine.executor.post(
                IndexedRunnable(
                    3,
                    syncEngine,
                    callback,
                ),
            )
            UnitValue.unit
        }
        16 -> {
            val syncEngine = first as SyncEngine
            val callback = second as SyncCallback
            // The message is built only when that level is loggable.
            if (AppLog.isLoggable(3)) {
                AppLog.log(
                    3,
                    "Requesting immediate sync. callback: $callback",
                    null,
                )
            }
            // The request is queued before requestSync, so the sync that gets triggered already
            // includes this callback.
            syncEngine.pendingRequests.add(SyncRequest(callback))
            syncEngine.requestSync()
            UnitValue.unit
        }
        17 -> {
            val consentCenter = first as ConsentCenter
            consentCenter.showExplanation(second as ConsentExplanationType)
            UnitValue.unit
        }
        18 -> {
            val permissions = first as PermissionRequests
            permissions.request(second)
            UnitValue.unit
        }
        19 -> {
            val activity = first as Activity
            val updateManager = second as UpdateFlowLauncher
            com.google.android.play.core.appupdate.b_2.w(activity, updateManager)
            UnitValue.unit
        }
        20 -> {
            val layoutManager = first as r1_2
            val onResult = second as ThunkFunction?
            val bottomMargin = if (layoutManager.e().visibility == 0) {
                layoutManager.e().bottom
            } else {
                layoutManager.b
            }
            onResult?.invoke()
            layoutManager.j(bottomMargin)
            UnitValue.unit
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
        24 -> {
            val qrResult = first as ScanResult
            val callback = second as ScanResultHandler
            if (qrResult is ScanSuccess) {
                callback.onSuccess()
            } else {
                callback.onFailure()
            }
            UnitValue.unit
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
        28 -> {
            val installer = first as DfuUpdateManager
            val controller = second as CancellationHolder
            if (AppLog.isLoggable(3)) {
                AppLog.log(
                    3,
                    "dfuManager cancel()",
                    null,
                )
            }
            try {
                installer.a.unregisterReceiver(installer.d)
            } catch (ignored: Exception) {
            }
            installer.b.P()
            synchronized(controller) {
                val task = controller.holder.value as CancellableTask?
                if (task != null) {
                    val cancelAction = task.cancelAction as CancelAction?
                    if (!task.isCancelled && cancelAction != null) {
                        task.isCancelled = true
                        cancelAction.execute()
                    }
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
    }
}
