/*
 * Bundles many small deferred callbacks into one invokable class. The constructor captures up to
 * three values and an integer kind, and invoke casts those values to the types that kind expects
 * and runs the matching branch. Kinds 0 to 28 each have their own branch, and any other kind
 * launches a state job on a coroutine scope. The branches cover scroll-into-view bookkeeping,
 * credential callbacks, WorkManager progress writes, dialog and text input handling, navigation
 * choices, Realm listener cleanup and a counter updated by compare-and-set. The fields are fixed
 * at construction, so a captured value of the wrong type for its kind fails the cast only when
 * invoke runs.
 */
package app.coroutines

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.widget.Toast

import androidx.credentials.playservices.controllers.CredentialProviderController
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.work.impl.WorkDatabase

import app.actions.DismissAction
import app.actions.NavigationAction
import app.activity.EnableAction
import app.auth.ApiHolder
import app.auth.AudienceSource
import app.auth.TokenRequest
import app.callbacks.FallbackAction
import app.changes.ChangeList
import app.changes.FrameResolver
import app.checks.Checks
import app.constraints.NetworkConstraintTags
import app.credentials.CreateCredentialFailure
import app.credentials.CredentialCallback
import app.credentials.RestoreCredentialFailure
import app.db.DbTransactions
import app.detail.ItemDetailFragment
import app.dialogs.TextInputDialog
import app.flow2.InputLockController
import app.focus.FocusHandle
import app.geometry.Bounds
import app.handlers.ResultCallback
import app.holder.StoreHolder
import app.items.ItemListContent
import app.items.ItemListModel
import app.jobs.BoundsSource
import app.jobs.ControllerJob
import app.layout.LayoutCoords
import app.logging.AppLog
import app.navigation.HostNavigator
import app.navigation.NavAction
import app.navigation.Navigator
import app.navoptions.NavOptionsBlock
import app.network.ConstraintNetworkCallback
import app.options.NavOptionsAction
import app.pager.PagerAnimator
import app.pager.PagerContent
import app.pager.PagerHost
import app.pager.PagerItemProvider
import app.panel.PanelModel
import app.panel.PanelState
import app.picker.IconPickerState
import app.picker.NoIconSelected
import app.ranges.VisibleRange
import app.relocation.RelocationNode
import app.results.ResultScreenState
import app.results.SuccessResult
import app.review.ReviewRequestStore
import app.review.ReviewTrigger
import app.routes.DetailRoutes
import app.screens.LocationSettingsRoute
import app.state.StateJob
import app.status.InitialStatus
import app.status.ResolvedStatus
import app.status.ScreenStatus
import app.status.StatusState
import app.sync.PendingTask
import app.sync.PhaseCounter
import app.text.EditableTextState
import app.time.TimeSpan
import app.time.TimeSpans
import app.time.TimeUnitKind
import app.trace.TraceFrame
import app.trace.TraceResult
import app.tracing.TraceCollector
import app.tracker.ErrorStatus
import app.tracker.IdleStatus
import app.tracker.LocatedStatus
import app.tracker.SearchingStatus
import app.tracker.TrackerStatus
import app.trackerutil.StatusChecks
import app.units.SizeUtil
import app.util.DeviceChecks
import app.work.ProgressData
import androidx.work.Logger as WorkLogger
import app.work.WorkState
import app.workmodel.ProgressEntry
import app.workutils.ProgressUpdater

import net.dalnora.app.R

import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.z3_2

import io.realm.log.RealmLog

import java.util.Date
import java.util.NoSuchElementException
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.dalnora.app.ui.connectivity.ConnectivityRoute
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.StartedFrom
import net.dalnora.domain.dalnora.DalnoraId

/**
 * A deferred action chosen by [kind], working on up to three captured values.
 */
class DeferredAction(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val kind: Int
) : () -> Any? {

    // The last argument is accepted but not stored.
    constructor(
        composer: androidx.compose.runtime.s,
        changeList: ChangeList,
        invalidations: androidx.compose.runtime.j2_2,
        scopes: androidx.compose.runtime.z0_2
    ) : this(composer, changeList, invalidations, 2)

    /**
     * Returns what the chosen branch produces: Unit for most kinds, null for kind 5, and the built
     * object or helper result for kinds 1, 3, 4, 11, 13, 14, 15 and 20. The four-argument
     * constructor always selects kind 2.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val state = primary as ContentInViewNode
                val index = secondary as AnimationTarget
                val placement = tertiary as ScrollSpec

                // The queue is read again on each pass rather than cached, because completing a
                // request can run code that changes it.
                val queue = state.requestQueue
                // Completes the pending requests, newest first, while they are fully visible.
                while (true) {
                    // Requests are examined from the end, so the most recently added request is
                    // checked and removed first.
                    val requests = queue.requests
                    var size = requests.size
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    // Converts the count to the index of the last element.
                    size--
                    val currentVertex = (requests.content[size] as BringIntoViewRequest).bounds.invoke() as Bounds?
                    val canRemove = if (currentVertex == null) {
                        // A request whose bounds provider now returns null has nothing left to
                        // show, so it is completed rather than kept waiting.
                        true
                    } else {
                        ContentInViewNode.isFullyVisible(state, currentVertex, 0L, 0L, 3)
                    }
                    if (!canRemove) {
                        // Stops at the first request that is not fully visible, so older requests
                        // behind it stay queued even if they happen to be visible.
                        break
                    }
                    val remaining = queue.requests
                    (remaining.removeAt(remaining.size - 1) as BringIntoViewRequest).callback.complete(Unit)
                }

                // Focus tracking is switched off only once the focused bounds are known and fully
                // visible; null focused bounds leave the flag set.
                if (state.trackingFocus) {
                    val focusedVertex = state.focusedBounds.invoke() as Bounds?
                    if (focusedVertex != null && ContentInViewNode.isFullyVisible(state, focusedVertex, 0L, 0L, 3)) {
                        state.trackingFocus = false
                    }
                }
                // The scroll target is recomputed after the queue shrinks, so it reflects only the
                // requests that remain.
                index.targetValue = ContentInViewNode.scrollDelta(state, placement, 0L)
                Unit
            }

            1 -> {
                val executor = primary as Executor
                val callback = secondary as CredentialCallback
                // Hands the executor, callback and third value to a static helper on the
                // controller. Kinds 3 and 4 follow the same pattern with a typed failure.
                CredentialProviderController.`$r8$lambda$n47xgMiG50_l3R9Et58_9VYKO94`(
                    executor,
                    callback,
                    tertiary
                )
            }

            2 -> {
                val state = primary as androidx.compose.runtime.s
                val changeList = secondary as ChangeList
                val invalidations = tertiary as androidx.compose.runtime.j2_2

                // Runs with the given change list and invalidations, restoring the previous state afterwards.
                val writer = state.M
                // Each saved value is put back in a finally block, in the reverse order of saving,
                // so the writer and state end as they started even when the body throws.
                val previousChangeList = writer.current
                try {
                    writer.current = changeList
                    val previousInvalidations = state.G
                    val savedIndices = state.o
                    val savedScopes = state.v
                    // These two fields are cleared for the duration of the body and restored from
                    // the saved copies afterwards.
                    state.o = null
                    state.v = null
                    try {
                        state.G = invalidations
                        val previousStartPending = writer.startPending
                        try {
                            // The flag is forced off inside the body and its old value is put back
                            // afterwards.
                            writer.startPending = false
                            throw NullPointerException()
                        } finally {
                            writer.startPending = previousStartPending
                        }
                    } finally {
                        state.G = previousInvalidations
                        state.o = savedIndices
                        state.v = savedScopes
                    }
                } finally {
                    writer.current = previousChangeList
                }
            }

            3 -> {
                val executor = primary as Executor
                val callback = secondary as CredentialCallback
                val failure = tertiary as CreateCredentialFailure
                // The failure must be a CreateCredentialFailure; the next kind takes the same path
                // for restore-credential failures.
                CreatePublicKeyCredentialController.`$r8$lambda$IPLVZqHlSmNyl_gf_Zx7pGb8mrc`(
                    executor,
                    callback,
                    failure
                )
            }

            4 -> {
                val executor = primary as Executor
                val callback = secondary as CredentialCallback
                val failure = tertiary as RestoreCredentialFailure
                CredentialProviderCreateRestoreCredentialController.`$r8$lambda$vELkWBLTYqdLilMTMkIdhJe71ug`(
                    executor,
                    callback,
                    failure
                )
            }

            5 -> {
                val updater = primary as ProgressUpdater
                val id = secondary as UUID
                val progress = tertiary as ProgressData

                // The UUID is turned into a string once, because the work spec lookup and the
                // progress record are both keyed by that string.
                val uuidString = id.toString()
                val logger = WorkLogger.get()
                val logTag = ProgressUpdater.TAG
                logger.debug(logTag, "Updating progress for $id ($progress)")
                val workDatabase: WorkDatabase = updater.workDatabase
                // The try/finally makes sure l() is called on every path, whether the update
                // succeeds, is skipped or throws.
                workDatabase.b()
                try {
                    val workSpec = workDatabase.x().getWorkSpec(uuidString)
                    // A missing work spec means the work no longer exists, so the call fails with
                    // the message below instead of writing progress for unknown work.
                    if (workSpec == null) {
                        throw IllegalStateException(
                            "Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
                        )
                    }
                    // Progress is stored only while the work is RUNNING; for any other state the
                    // call logs a warning and writes nothing.
                    if (workSpec.state == WorkState.RUNNING) {
                        val progressRecord = ProgressEntry(uuidString, progress)
                        val progressDao = workDatabase.w()
                        // The write goes through DbTransactions.perform on the progress DAO's
                        // database with an IndexedCallback of kind 8 that carries the DAO and the
                        // new record.
                        DbTransactions.perform(
                            progressDao.database,
                            false,
                            true,
                            IndexedCallback(8, progressDao, progressRecord)
                        )
                    } else {
                        WorkLogger.get().warning(
                            logTag,
                            "Ignoring setProgressAsync(...). WorkSpec ($uuidString) is not in a RUNNING state."
                        )
                    }
                    // p() is reached only when no exception was thrown above.
                    workDatabase.p()
                } catch (throwable: Throwable) {
                    // Any failure is logged with the worker tag and then rethrown, so the caller
                    // still sees the original exception.
                    WorkLogger.get()
                        .error(logTag, "Error updating Worker progress", throwable)
                    throw throwable
                } finally {
                    workDatabase.l()
                }
                null
            }

            6 -> {
                val inputLockController = primary as InputLockController
                val scope = secondary as CoroutineScope
                val showDialog = tertiary as androidx.compose.runtime.a1_2
                // Nothing happens while unlocked; when locked, a controller job is started on the
                // scope and the dialog flag is cleared.
                if (inputLockController.isLocked()) {
                    scope.launch(block = ControllerJob(inputLockController, null, 1))
                    showDialog.setValue(false)
                }
                Unit
            }

            7 -> {
                val showDialog = primary as androidx.compose.runtime.a1_2
                val onDismissCallback = secondary as androidx.compose.foundation.lazy.layout.f0_2
                val dismissFocusManager = tertiary as DismissAction
                // The dialog flag is set first, then the two callbacks run in a fixed order: b()
                // on the second value, then the dismiss action.
                showDialog.setValue(true)
                onDismissCallback.b()
                dismissFocusManager.invoke()
                Unit
            }

            8 -> {
                val nameRef = primary as Ref.ObjectRef<*>
                val onNameChange = secondary as (Any?, Any?) -> Any?
                val iconResId = (tertiary as androidx.compose.runtime.a1_2).getValue() as Int?
                val textState = nameRef.element as EditableTextState
                // The name callback runs only once an icon is chosen; a null icon means the call
                // is skipped entirely.
                if (iconResId != null) {
                    // The icon id is passed first and the current text second.
                    onNameChange.invoke(iconResId, textState.snapshot().text.toString())
                }
                Unit
            }

            9 -> {
                val pickerState = primary as IconPickerState
                val displayState = secondary as (Any?) -> Any?
                val iconDrawableRes = tertiary as androidx.compose.runtime.a1_2

                // An explicit "no icon" selection reports null even if the icon state still holds
                // an old resource id.
                if (pickerState.selection is NoIconSelected) {
                    displayState.invoke(null)
                } else {
                    displayState.invoke(iconDrawableRes.getValue() as Int?)
                }
                Unit
            }

            10 -> {
                val focus = primary as FocusHandle
                val displayState = secondary as (Any?) -> Any?
                val editedName = tertiary as EditableTextState

                // Focus is released before the text is reported, so the callback sees the final
                // edited name.
                FocusHandle.release(focus)
                displayState.invoke(editedName.snapshot().text.toString())
                Unit
            }

            11 -> {
                val anchor = primary as androidx.compose.runtime.b_2?
                val reader = secondary as androidx.compose.runtime.n2_2
                val loadResolver = tertiary as FrameResolver
                // With a non-null anchor the reader is moved by the difference between c(anchor)
                // and t before frames are collected; with null it stays where it is.
                if (anchor != null) {
                    reader.a(reader.c(anchor) - reader.t)
                }

                // Collects frames from the reader starting at its current t.
                val loadedItems = TraceCollector.collect(reader, null, reader.t, null)
                val firstRow = loadedItems.firstOrNull() as TraceFrame?
                val firstGroupId = if (firstRow != null) firstRow.groupId else null
                // The group id of the first collected frame, or null when none were collected, is
                // used to resolve extra frames.
                var resolvedDetailsList: List<Any?> = loadResolver.resolve(firstGroupId)
                // When both a group id and resolved frames exist, the head resolved frame is
                // swapped for one that keeps its key but carries the group id. For example, loaded
                // [A with group 7] and resolved [B with key k1, C] give [A, frame(k1, null, 7),
                // C].
                if (firstGroupId != null && resolvedDetailsList.isNotEmpty()) {
                    val headDetail = resolvedDetailsList.first() as TraceFrame
                    val remainingDetails = resolvedDetailsList.drop(1)
                    val headKey = headDetail.key
                    resolvedDetailsList = listOf(TraceFrame(headKey, null, firstGroupId)) + remainingDetails
                }

                // The result is the collected frames followed by the resolved ones.
                TraceResult(loadedItems + resolvedDetailsList)
            }

            12 -> {
                val statusState = primary as StatusState
                val onInitial = secondary as () -> Any?
                val onResolved = tertiary as () -> Any?

                val status = statusState.status as ScreenStatus
                // InitialStatus is compared by equality, while the resolved case is matched by
                // type.
                if (status == InitialStatus) {
                    onInitial.invoke()
                } else {
                    if (status !is ResolvedStatus) {
                        // Any status that is neither initial nor resolved fails loudly instead of
                        // being ignored.
                        throw NoWhenBranchMatchedException()
                    }
                    onResolved.invoke()
                }
                Unit
            }

            13 -> {
                val viewModel = primary as ItemListModel
                val callback = secondary as (Any?, Any?) -> Any?
                ItemListContent(viewModel.items, callback, tertiary)
            }

            14 -> {
                val requester = primary as androidx.compose.runtime.g0_2
                val state = secondary as PagerHost
                val animator = tertiary as PagerAnimator

                // The current item provider is read once and shared by the visible-bounds object
                // and the pager content.
                val target = requester.getValue() as PagerItemProvider
                val visibleBounds = androidx.compose.foundation.lazy.layout.i1_2(
                    state.layout.rangeState.getValue() as VisibleRange,
                    target
                )
                PagerContent(state, target, animator, visibleBounds)
            }

            15 -> {
                val node = primary as RelocationNode
                // Computes local bounds for the captured coordinates and source; null means there
                // is nothing to relocate, and null is returned.
                val relocation = RelocationNode.localBounds(node, secondary as LayoutCoords, tertiary as BoundsSource)
                var relocatedForAncestors: Any? = null
                if (relocation != null) {
                    val coordinatorNode = node.contentNode
                    // A zero viewport size is checked before the offset is used for translation.
                    if (SizeUtil.isEqual(coordinatorNode.viewportSize, 0L)) {
                        Checks.illegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flipping both sign bits negates the packed offset.
                    relocatedForAncestors = relocation.translate(
                        coordinatorNode.relocationOffset(relocation, coordinatorNode.viewportSize, 0L) xor -0x7FFFFFFF80000000L
                    )
                }
                // Returns the translated bounds, or null when no local bounds were found.
                relocatedForAncestors
            }

            16 -> {
                val previousRealm: io.realm.e_2 = primary as io.realm.k0_2
                val closeableResult: io.realm.g0_2 = secondary as io.realm.n1_2
                val listener = tertiary as io.realm.u0_2?

                if (!previousRealm.isClosed) {
                    val resultRealm = closeableResult.X
                    // A null listener throws only after the previous Realm was found open.
                    if (listener == null) throw IllegalArgumentException(
                        "Listener should not be null"
                    )
                    // A closed result Realm only logs a warning and does not stop the cleanup; the
                    // listener is still handed to k0.i and the previous Realm is still closed.
                    if (resultRealm.isClosed) {
                        RealmLog.c(
                            "Calling removeChangeListener on a closed Realm %s, make sure to close all" +
                                    " listeners before closing the Realm.",
                            resultRealm.Z.c
                        )
                    }
                    closeableResult.k0.i(closeableResult, listener)
                    previousRealm.close()
                }
                Unit
            }

            17 -> {
                val requestedAt = primary as Date
                val trigger = secondary as ReviewTrigger
                val store = (tertiary as StoreHolder).store as ReviewRequestStore

                val elapsed = z3_2.y(requestedAt)
                // Saves a date only when the span z3_2.y returns for requestedAt is more than one
                // second.
                if (TimeSpan.compare(elapsed, TimeSpans.of(1, TimeUnitKind.SECONDS)) > 0) {
                    if (AppLog.isLoggable(3)) {
                        AppLog.log(3, "Save requestedAt date.", null)
                    }
                    // The trigger's ordinal picks the preference key: 0 and 1 each write the
                    // current time under their own key, and any other ordinal throws.
                    val ordinal = trigger.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw NoWhenBranchMatchedException()
                        }
                        val now = Date()
                        store.preferences.putDate("in_app_review_requested_at_after_ring_device", now)
                    } else {
                        val now = Date()
                        store.preferences.putDate("in_app_review_requested_at_on_ring_dalnora", now)
                    }
                }
                Unit
            }

            18 -> {
                val domainResultHandler = primary as ResultCallback
                val errorHandler = secondary as FallbackAction
                val resultData = ((tertiary as androidx.compose.runtime.a1_2).getValue() as ResultScreenState).result

                // Only a success that carries a non-null value goes to the result handler; a
                // non-success result or a null value goes to the fallback.
                val success = if (resultData is SuccessResult) resultData else null
                var value: Any? = null
                if (success != null) {
                    value = success.value
                }
                if (value != null) {
                    domainResultHandler.invoke(value)
                } else {
                    errorHandler.invoke()
                }
                Unit
            }

            19 -> {
                val pendingTask = primary as PendingTask
                val owner = secondary as androidx.lifecycle.j1_2
                val phaseRef = tertiary as Ref.IntRef

                // The task is completed first, and only then is the shared counter lowered.
                pendingTask.complete()
                val pendingJobs: AtomicInteger = owner.k0 as PhaseCounter
                val phase = phaseRef.element
                // The phase is kept in bits 27..30; the count is lowered only while the phase matches.
                while (true) {
                    val currentPending = pendingJobs.get()
                    // Example: with the phase bits holding 3 and a count of 5, a captured phase of
                    // 3 gives 4, while a captured phase of 2 leaves the value unchanged.
                    val completedPending = if ((currentPending ushr 27 and 0xF) == phase) {
                        currentPending - 1
                    } else {
                        currentPending
                    }
                    // If another thread changed the value since it was read, the compare fails and
                    // the loop retries with a fresh value, so no decrement is lost.
                    if (pendingJobs.compareAndSet(currentPending, completedPending)) {
                        break
                    }
                }
                Unit
            }

            20 -> {
                val service = primary as ApiHolder
                val jwtFactory = secondary as AudienceSource
                val request = tertiary as TokenRequest

                // The client must already be set; a null client throws NullPointerException.
                val api = service.client!!
                val audiences = jwtFactory.audiences()
                // Calls the client with the request's endpoint and the audiences from the second
                // value, and returns that call's result.
                api.k(request.config.endpoint, audiences)
            }

            21 -> {
                val context = primary as Context
                val navController: Navigator = secondary as HostNavigator
                val itemId = tertiary as DalnoraId

                // The detail screen opens only when both checks pass; otherwise the user is sent
                // to the location settings route.
                if (g4_2.f(context) && DeviceChecks.isReady(context)) {
                    DetailRoutes.openDetail(navController, itemId, NavOptionsAction(17))
                } else {
                    navController.navigate(NavOptionsBlock(25), LocationSettingsRoute)
                }
                Unit
            }

            22 -> {
                val panelState = primary as PanelState
                val domainResultHandler = secondary as ResultCallback
                val errorHandler = tertiary as NavAction

                // Same decision as kind 18, but the value comes from the panel content and the
                // fallback is a navigation action.
                val content = panelState.content
                var value: Any? = null
                if (content != null) {
                    value = content.value
                }
                if (value != null) {
                    domainResultHandler.invoke(value)
                } else {
                    errorHandler.invoke()
                }
                Unit
            }

            23 -> {
                val context = primary as Context
                val enableGps = secondary as EnableAction
                val navController: Navigator = tertiary as HostNavigator

                // When both checks pass the enable action runs; otherwise navigation goes to the
                // connectivity route taken from the navigator's graph.
                if (g4_2.f(context) && DeviceChecks.isReady(context)) {
                    enableGps.invoke()
                } else {
                    val navRoute: ConnectivityRoute = DeviceChecks.connectivityRoute(navController.graph)
                    navController.navigate(NavigationAction(navController, 5), navRoute)
                }
                Unit
            }

            24 -> {
                val panelModel = primary as PanelModel
                val fallback = secondary as FallbackAction
                val statusState = tertiary as androidx.compose.runtime.h3_2

                val status = statusState.getValue() as TrackerStatus
                // Searching, idle and error statuses go straight to the fallback. Any other status
                // is read again and must be a located status that is not stale.
                if (!(status is SearchingStatus || status is IdleStatus || status is ErrorStatus)) {
                    val currentStatus = statusState.getValue() as TrackerStatus?
                    var located: LocatedStatus? = null
                    if (currentStatus is LocatedStatus) {
                        located = currentStatus
                    }
                    if (located != null && !StatusChecks.isStale(located)) {
                        // Returning here skips the fallback below, so exactly one of the launcher
                        // or the fallback runs.
                        panelModel.launcher.launch()
                        return Unit
                    }
                }
                fallback.invoke()
                Unit
            }

            25 -> {
                val itemId = primary as DalnoraId
                val startedFrom = secondary as StartedFrom?
                val mainScreenActivity = tertiary as MainScreenActivity

                // A null origin defaults to the main screen for the fragment arguments only.
                val resolvedFrom = startedFrom ?: StartedFrom.FROM_MAIN_SCREEN
                val fragment: androidx.fragment.app.Fragment = ItemDetailFragment()
                fragment.setArguments(
                    com.google.android.play.core.appupdate.b_2.q(
                        Pair("dalnora_id", itemId),
                        Pair("arg_started_from", resolvedFrom)
                    )
                )
                // The fragment tag joins the fragment class name and the item's long id, so each
                // item gets its own tag.
                if (!MainScreenActivity.showFragment(
                        mainScreenActivity,
                        fragment,
                        ItemDetailFragment::class.java.name + itemId.longId,
                        2
                    )
                ) {
                    // If the activity does not show the fragment, the item is opened through the
                    // navigator with the original origin, which may be null.
                    mainScreenActivity.getItemNavigator().openItem(itemId, startedFrom)
                }
                // The activity state is refreshed on both paths.
                mainScreenActivity.refreshState()
                Unit
            }

            26 -> {
                val callbackRegistered = primary as Ref.BooleanRef
                val connectivityManager = secondary as ConnectivityManager
                val networkCallback = tertiary as ConstraintNetworkCallback

                // Unregisters only when the flag says the callback was registered.
                if (callbackRegistered.element) {
                    WorkLogger.get().debug(NetworkConstraintTags.TAG, "NetworkRequestConstraintController unregister callback")
                    connectivityManager.unregisterNetworkCallback(networkCallback)
                }
                Unit
            }

            27 -> {
                val onTextChange = primary as EditableTextState
                val fragment = secondary as TextInputDialog
                val focus = tertiary as FocusHandle

                // Surrounding whitespace is trimmed, so input made only of spaces counts as empty
                // and leaves the dialog open.
                val result = onTextChange.snapshot().text.toString().trim()
                if (result.length > 0) {
                    FocusHandle.release(focus)
                    val requestKey = fragment.requestKey.getValue() as String
                    val arguments: Bundle = com.google.android.play.core.appupdate.b_2.q(Pair("result", result))
                    // The result is sent as a bundle under the dialog's request key before the
                    // dialog is dismissed; a dialog that is not shown is simply skipped.
                    fragment.t().e0(requestKey, arguments)
                    val shownDialog: Dialog? = fragment.r1
                    shownDialog?.dismiss()
                }
                Unit
            }

            28 -> {
                val context = primary as Context
                val backPressed = secondary as () -> Any?
                val backPressCounter = tertiary as androidx.compose.runtime.u2_2

                // The first press, with the counter below 1, only shows a toast; later presses run
                // the back action. Example: counter 0 shows the toast and becomes 1, then the next
                // press runs the action and the counter becomes 2.
                if (backPressCounter.getIntValue() < 1) {
                    Toast.makeText(context, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    backPressed.invoke()
                }

                // The counter goes up on every press, whichever branch ran.
                backPressCounter.setIntValue(backPressCounter.getIntValue() + 1)
                Unit
            }

            else -> {
                val scope = primary as CoroutineScope
                val isLoading = secondary as androidx.compose.runtime.a1_2
                val showProgress = tertiary as androidx.compose.runtime.a1_2

                // Any kind outside 0 to 28 lands here and starts a state job with both flags; this
                // branch does not change the flags itself.
                scope.launch(block = StateJob(isLoading, showProgress, null, 10))
                Unit
            }
        }
    }
}
