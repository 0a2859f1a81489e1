// Kinds of DispatchCallable that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/dalnora/pairing/DispatchCallable.kt (session 5, K6), branches of invoke() `when (kind)`. Files construct
// app.dalnora.pairing.DispatchCallable only with kinds 11, 12 (app/mainscreen/MainScreenCallback.kt), 14
// (location/RequestLocationUpdatesJob.kt) and 15 (app/dalnora/connection/ResponseHandler.java). Kind 17 is built only in
// com/bumptech/glide/d_2UnbuiltKinds.kt (as CapturedClickHandler(17, navigator, consentExplanationType)), i.e. only from a
// moved-out kind. Kinds 0-2, 6-8, 10, 13, 16, 18-20, 24 and 28: no constructor call anywhere in the tree.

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

        10 -> {
            val state = second as MutableState<Any?>
            state.value = if (z3_2.N(first as Activity)) {
                StatusEnabled.instance
            } else {
                StatusDisabled.instance
            }
            UnitValue.unit
        }

        13 -> {
            val petId = first as MutableState<Long?>
            val callback = second as UnaryFunction<Any?, Any?>
            // The callback runs only when an id is present.
            petId.value?.let(callback::invoke)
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
