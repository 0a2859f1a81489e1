// Kinds of z1_2 that no file constructs, moved out unchanged so the rest can build; left out of the build.
package androidx.compose.runtime

import android.content.Context
import android.os.Trace
import androidx.compose.foundation.lazy.layout.f0_2
import androidx.lifecycle.j1_2
import analytics.AnalyticsNavigation
import authchoice.AuthenticationChoiceContent
import base.EmptyResult
import base.FunctionBase
import calendar.CalendarDateInfo
import calendar.CalendarInfo
import calendar.CalendarMonthInfo
import callablerefs.BinaryFunctionReference
import composition.ComposableLambdaBlock
import contextactions.ContextAction
import contextual.ContextLauncher
import createaccount.CreateAccountNavigation
import effects.TypedNavigationAction
import empties.EmptyListing
import empties.EmptyMapping
import frameclock.FrameTimeAction
import functions.NullaryFunction
import app.ui.func.UnaryFunction
import hashcollections.MutableHashedSet
import java.util.Arrays
import lazylist.DefaultItemType
import lazylist.LazyContent
import lazylist.LazyInterval
import login.LogInNavigation
import loginscreen.LogInScreenContent
import navactions.NavigationBackAction
import navcompose.NavGraphComposables
import navcontrol.NavigationController
import navcontrol.NavigationGraphBuilder
import net.dalnora.app.ui.onboarding.AuthenticationSubprocessType
import ranges.ClosedIntBounds
import ranges.IntBounds
import references.NavigationFunctionReference
import resetpassword.ResetPasswordNavigation
import routes.AnalyticsConsentRoute
import routes.AuthenticationOptionsRoute
import routes.ConfirmationRoute
import routes.CreateAccountRoute
import routes.ExternalLinkRoute
import routes.FollowUpRoute
import routes.LogInRoute
import routes.ResetPasswordRoute
import routes.StateRoute
import routes.SubprocessEntryRoute
import routes.SubprocessRouteAction
import routes.TypeSelectionRoute
import screens.ScreenContent
import statesnapshots.MutableStateSnapshot
import statesnapshots.SnapshotRegistry
import statesnapshots.StateSnapshot
import statesnapshots.TransparentMutableStateSnapshot
import statesnapshots.TransparentStateSnapshot
import subprocess.SubprocessScreenContent
import widgets.DateFormatting
import widgets.DateSelectionRules
import widgets.MonthContent
import widgets.PickerColors
import widgets.PickerMetrics
import widgets.WidgetAction

class z1_2 : UnaryFunction {
    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val sixth: Any?
    @JvmField
    val seventh: Any?
    @JvmField
    val fourth: Any?
    @JvmField
    val eighth: Any?
    @JvmField
    val fifth: Any?
    @JvmField
    val ninth: Any?

    constructor(
        recomposer: Recomposer,
        changedValues: MutableHashedSet,
        composedSet: MutableHashedSet,
        pendingRecompose: MutableList<*>,
        pendingInsert: MutableList<*>,
        lateApplySet: MutableHashedSet,
        toApply: MutableList<*>,
        completeSet: MutableHashedSet,
        observedSet: Set<*>
    ) {
        // The slot layout does not follow parameter order: lateApplySet is stored in fourth,
        // completeSet in fifth and pendingRecompose in sixth. Kind 0 in invoke reads them back
        // with the same mapping, so any change must be made in both places.
        kind = 0
        first = recomposer
        second = changedValues
        third = composedSet
        sixth = pendingRecompose
        seventh = pendingInsert
        fourth = lateApplySet
        eighth = toApply
        fifth = completeSet
        ninth = observedSet
    }

    /**
     * kind selects the invoke branch: 0 and 1 are handled explicitly and any other value builds
     * the navigation graph. Each slot is cast back to the type that branch expects, so a mismatch
     * fails with ClassCastException at invoke time.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Comparable<*>?,
        sixth: Any?,
        seventh: Any?,
        eighth: Any?,
        ninth: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.eighth = eighth
        this.ninth = ninth
    }

    /**
     * Runs the branch picked by kind and always returns EmptyResult. Kind 0 handles one frame:
     * argument is the frame time as a Long. Kind 1 fills a lazy list scope with month items. Any
     * other kind adds the authentication destinations to a NavigationGraphBuilder.
     */
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                val recomposer = first as Recomposer
                val changedValues = second as MutableHashedSet
                val composedSet = third as MutableHashedSet
                val pendingRecompose = sixth as MutableList<z_2>
                val pendingInsert = seventh as MutableList<Any?>
                val lateApplySet = fourth as MutableHashedSet
                val toApply = eighth as MutableList<z_2>
                val completeSet = fifth as MutableHashedSet
                val observedSet = ninth as Set<Any?>
                val frameTime = argument as Long

                // Reads under recomposer.c whether the frame has to be broadcast. Animation work
                // and the snapshot advance are skipped when it does not.
                val broadcasting = synchronized(recomposer.c) {
                    recomposer.z()
                }
                if (broadcasting) {
                    Trace.beginSection("Recomposer:animation")
                    try {
                        (recomposer.a.Z as j1_2).z(FrameTimeAction(frameTime, 1))
                        // Advances the global snapshot only when it holds modifications, so values
                        // changed by the frame callbacks are visible to the recomposition that
                        // follows.
                        val hasChanges = synchronized(SnapshotRegistry.lock) {
                            val modified = SnapshotRegistry.globalSnapshot.modified
                            modified != null && modified.isNotEmpty()
                        }
                        if (hasChanges) {
                            SnapshotRegistry.advanceGlobal()
                        }
                    } finally {
                        Trace.endSection()
                    }
                }

                Trace.beginSection("Recomposer:recompose")
                try {
                    recomposer.K()
                    // Takes the current invalidations under the lock and empties the vector.
                    // Anything invalidated while recomposing then shows up in recomposer.i and is
                    // seen by the check after each pass.
                    synchronized(recomposer.c) {
                        val invalidations = recomposer.i
                        val content = invalidations.content
                        val size = invalidations.size
                        for (index in 0 until size) {
                            pendingRecompose.add(content[index] as z_2)
                        }
                        recomposer.i.clear()
                    }
                    changedValues.clear()
                    composedSet.clear()

                    // Repeats until neither recompositions nor inserts are pending. The loop exits
                    // early only through the error returns.
                    while (pendingRecompose.isNotEmpty() || pendingInsert.isNotEmpty()) {
                        try {
                            // The size is read once. Entries queued during the pass are handled in
                            // the next iteration, after this list is cleared.
                            val size = pendingRecompose.size
                            for (index in 0 until size) {
                                val composition = pendingRecompose[index]
                                val recomposed = recomposer.I(composition, changedValues)
                                if (recomposed != null) {
                                    toApply.add(recomposed)
                                }
                                composedSet.add(composition)
                            }
                        } catch (e: Throwable) {
                            try {
                                recomposer.J(e, null)
                                a2_2.x(recomposer, pendingRecompose, pendingInsert, toApply, lateApplySet, completeSet, changedValues, composedSet)
                            } finally {
                                pendingRecompose.clear()
                            }
                            return EmptyResult.INSTANCE
                        }
                        pendingRecompose.clear()

                        // Recomposition can change state or add new invalidations. When it does,
                        // another pass is queued before inserts are handled.
                        if (changedValues.isNotEmpty() || recomposer.i.size != 0) {
                            synchronized(recomposer.c) {
                                val known = recomposer.D()
                                val knownSize = known.size
                                for (index in 0 until knownSize) {
                                    val composition = known[index] as z_2
                                    // composedSet stops a composition from being recomposed twice
                                    // in the same frame. Only known compositions that observe one
                                    // of observedSet's values are queued again.
                                    if (!composedSet.contains(composition) && composition.w(observedSet)) {
                                        pendingRecompose.add(composition)
                                    }
                                }
                                // Moves invalidated compositions that were not composed yet into the pending list
                                // and compacts the remaining entries of the vector.
                                val invalidations = recomposer.i
                                val size = invalidations.size
                                var removed = 0
                                // Compacts in place. With invalidations [A, B, C] where only B is
                                // in composedSet, A and C move to pendingRecompose (removed = 2),
                                // B shifts to slot 0, and the size becomes 1.
                                for (index in 0 until size) {
                                    val composition = invalidations.content[index] as z_2
                                    if (!composedSet.contains(composition) && !pendingRecompose.contains(composition)) {
                                        pendingRecompose.add(composition)
                                        removed++
                                    } else if (removed > 0) {
                                        val content = invalidations.content
                                        content[index - removed] = content[index]
                                    }
                                }
                                val newSize = size - removed
                                // Nulls the freed tail slots so the vector holds no references
                                // past its new size.
                                Arrays.fill(invalidations.content, newSize, size, null)
                                invalidations.size = newSize
                            }
                        }

                        // Inserts run only once no recomposition is pending. a2_2.y runs before
                        // each H call and again after it, so the loop keeps going while it leaves
                        // entries in pendingInsert.
                        if (pendingRecompose.isEmpty()) {
                            try {
                                a2_2.y(pendingInsert, recomposer)
                                while (pendingInsert.isNotEmpty()) {
                                    val inserted = recomposer.H(pendingInsert, changedValues)
                                    for (composition in inserted) {
                                        lateApplySet.addElement(composition)
                                    }
                                    a2_2.y(pendingInsert, recomposer)
                                }
                            } catch (e: Throwable) {
                                recomposer.J(e, null)
                                a2_2.x(recomposer, pendingRecompose, pendingInsert, toApply, lateApplySet, completeSet, changedValues, composedSet)
                                return EmptyResult.INSTANCE
                            }
                        }
                    }

                    // Changes are applied inside a transparent snapshot wrapping the current one.
                    // The previous snapshot is restored first, and the wrapper is then disposed in
                    // an outer finally, even when an apply step returns early.
                    val current = SnapshotRegistry.current()
                    val snapshot: StateSnapshot = if (current is MutableStateSnapshot) {
                        TransparentMutableStateSnapshot(current, null, null, true, false)
                    } else {
                        TransparentStateSnapshot(current, null, true, false)
                    }
                    try {
                        val previous = snapshot.enter()
                        try {
                            if (toApply.isNotEmpty()) {
                                // Each composition is added to completeSet before e() runs on any
                                // of them. A failure partway through still leaves all of them
                                // recorded for a2_2.x.
                                try {
                                    val size = toApply.size
                                    for (index in 0 until size) {
                                        completeSet.add(toApply[index])
                                    }
                                    val applySize = toApply.size
                                    for (index in 0 until applySize) {
                                        toApply[index].e()
                                    }
                                } catch (e: Throwable) {
                                    try {
                                        recomposer.J(e, null)
                                        a2_2.x(recomposer, pendingRecompose, pendingInsert, toApply, lateApplySet, completeSet, changedValues, composedSet)
                                    } finally {
                                        toApply.clear()
                                    }
                                    return EmptyResult.INSTANCE
                                }
                                toApply.clear()
                            }

                            if (lateApplySet.isNotEmpty()) {
                                try {
                                    // Late-applied compositions also join completeSet, so h()
                                    // below runs once for every composition applied this frame,
                                    // after all e() and g() calls.
                                    completeSet.addAllFrom(lateApplySet)
                                    // Visits every occupied slot of the set's open-addressing table.
                                    val elements = lateApplySet.elements
                                    val metadata = lateApplySet.metadata
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var index = 0
                                        while (true) {
                                            var slot = metadata[index]
                                            // Skips a whole group of eight metadata bytes when
                                            // none of them marks an occupied slot. The per-byte
                                            // test below is the one that picks out the individual
                                            // occupied entries.
                                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                                // The last metadata word is read for only 7 slots
                                                // and every earlier word for 8. At index ==
                                                // lastIndex, (0).inv() ushr 31 is 1, so count is 8 -
                                                // 1 = 7. At any smaller index the difference is
                                                // negative, its inv() is non-negative, and count is
                                                // 8.
                                                val count = 8 - ((index - lastIndex).inv() ushr 31)
                                                for (offset in 0 until count) {
                                                    // A low byte below 128 marks an occupied slot.
                                                    // Element position is group * 8 + offset, so group
                                                    // 2, offset 3 reads elements[19].
                                                    if ((slot and 0xFFL) < 128L) {
                                                        (elements[(index shl 3) + offset] as z_2).g()
                                                    }
                                                    slot = slot shr 8
                                                }
                                                // A short group only happens on the last word, so
                                                // nothing is left to scan after it.
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (index == lastIndex) {
                                                break
                                            }
                                            index++
                                        }
                                    }
                                } catch (e: Throwable) {
                                    try {
                                        recomposer.J(e, null)
                                        a2_2.x(recomposer, pendingRecompose, pendingInsert, toApply, lateApplySet, completeSet, changedValues, composedSet)
                                    } finally {
                                        lateApplySet.clear()
                                    }
                                    return EmptyResult.INSTANCE
                                }
                                lateApplySet.clear()
                            }

                            // h() runs only after every apply step has finished. Like the earlier
                            // steps, it clears its set even when it fails.
                            if (completeSet.isNotEmpty()) {
                                try {
                                    // Visits every occupied slot of the set's open-addressing table.
                                    val elements = completeSet.elements
                                    val metadata = completeSet.metadata
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var index = 0
                                        while (true) {
                                            var slot = metadata[index]
                                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                                val count = 8 - ((index - lastIndex).inv() ushr 31)
                                                for (offset in 0 until count) {
                                                    if ((slot and 0xFFL) < 128L) {
                                                        (elements[(index shl 3) + offset] as z_2).h()
                                                    }
                                                    slot = slot shr 8
                                                }
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (index == lastIndex) {
                                                break
                                            }
                                            index++
                                        }
                                    }
                                } catch (e: Throwable) {
                                    try {
                                        recomposer.J(e, null)
                                        a2_2.x(recomposer, pendingRecompose, pendingInsert, toApply, lateApplySet, completeSet, changedValues, composedSet)
                                    } finally {
                                        completeSet.clear()
                                    }
                                    return EmptyResult.INSTANCE
                                }
                                completeSet.clear()
                            }
                        } finally {
                            StateSnapshot.restore(previous)
                        }
                    } finally {
                        snapshot.dispose()
                    }

                    // Runs y under the same lock that guards the invalidation vector. The working
                    // sets are cleared only after the applies, so the next frame starts empty.
                    synchronized(recomposer.c) {
                        recomposer.y()
                    }
                    SnapshotRegistry.current().notifyObjectsInitialized()
                    composedSet.clear()
                    changedValues.clear()
                    recomposer.q = null
                } finally {
                    Trace.endSection()
                }
            }
            1 -> {
                val yearRange: IntBounds = first as ClosedIntBounds
                val month = second as CalendarMonthInfo
                val today = third as CalendarDateInfo
                val onSelect = fourth as UnaryFunction
                val calendar = fifth as CalendarInfo
                val selectedDate = sixth as Long?
                val formatting = seventh as DateFormatting
                val selectionRules = eighth as DateSelectionRules
                val colors = ninth as PickerColors
                val scope = argument as LazyContent
                val spacing = PickerMetrics.spacing
                // One item per month over an inclusive year range. For example, 1900..2100 spans
                // 201 years, which gives 201 * 12 = 2412 items.
                val itemCount = (yearRange.last - yearRange.first + 1) * 12
                val content = MonthContent(month, today, onSelect, calendar, selectedDate, formatting, selectionRules, colors)
                val block = ComposableLambdaBlock(72599078, true, content)
                val itemType = DefaultItemType.INSTANCE
                // All months share one interval and one item type. The block receives the item
                // index and maps it to a month.
                scope.intervals.addInterval(itemCount, LazyInterval(itemType, block))
            }
            else -> {
                val onBackClick = first as NullaryFunction
                val onLoggedIn = second as NullaryFunction
                val navController = third as NavigationController
                val context = fourth as Context
                val type = fifth as AuthenticationSubprocessType
                val firstState = sixth as a1_2
                val secondState = seventh as a1_2
                val routeArgument = eighth as String
                val thirdState = ninth as a1_2
                val builder = argument as NavigationGraphBuilder

                val resetPasswordNavigation = NavigationFunctionReference(
                    0, navController, ResetPasswordNavigation::class.java, "navigateToResetPassword",
                    "navigateToResetPassword(Landroidx/navigation/NavController;)V", 1, 27
                )
                val logInAction = ContextAction(context, 10)
                val deepLinks = LogInNavigation.deepLinks
                val logInContent = LogInScreenContent(onBackClick, onLoggedIn, resetPasswordNavigation, logInAction, 6)
                val logInBlock = ComposableLambdaBlock(-197199313, true, logInContent)
                val noTypes = EmptyMapping.INSTANCE
                // Only the log-in destination gets deep links. Every destination uses the same
                // empty type mapping and no transition arguments.
                NavGraphComposables.addDestination(builder, LogInRoute::class, noTypes, deepLinks, null, null, null, null, logInBlock)

                val resetPasswordBack = NavigationBackAction(24, navController, onBackClick)
                val resetPasswordContent = ScreenContent(onBackClick, resetPasswordBack, 3)
                val resetPasswordBlock = ComposableLambdaBlock(1074404325, true, resetPasswordContent)
                val noDeepLinks = EmptyListing.INSTANCE
                NavGraphComposables.addDestination(builder, ResetPasswordRoute::class, noTypes, noDeepLinks, null, null, null, null, resetPasswordBlock)

                val logInNavigation = NavigationFunctionReference(
                    0, navController, LogInNavigation::class.java, "navigateToLogIn",
                    "navigateToLogIn(Landroidx/navigation/NavController;)V", 1, 28
                )
                val createAccountNavigation = NavigationFunctionReference(
                    0, navController, CreateAccountNavigation::class.java, "navigateToCreateAccount",
                    "navigateToCreateAccount(Landroidx/navigation/NavController;)V", 1, 29
                )
                val optionsAction = ContextAction(context, 11)
                val optionsContent = AuthenticationChoiceContent(onBackClick, onLoggedIn, logInNavigation, createAccountNavigation, optionsAction, 0)
                val optionsBlock = ComposableLambdaBlock(-882980039, true, optionsContent)
                NavGraphComposables.addDestination(builder, AuthenticationOptionsRoute::class, noTypes, noDeepLinks, null, null, null, null, optionsBlock)

                val createAccountAction = ContextAction(context, 12)
                // onLoggedIn and the context action are passed through as this destination's
                // callbacks. The trailing number picks the content's variant, as with the other
                // SubprocessScreenContent calls.
                val createAccountContent = SubprocessScreenContent(onBackClick as Any, onLoggedIn as FunctionBase, createAccountAction as NullaryFunction, 13)
                val createAccountBlock = ComposableLambdaBlock(-1220461197, true, createAccountContent)
                NavGraphComposables.addDestination(builder, CreateAccountRoute::class, noTypes, noDeepLinks, null, null, null, null, createAccountBlock)

                val entryAction = WidgetAction(type as Any, navController as Any, context as Any, firstState as Any, secondState as Any, 3)
                val entryContextAction = ContextAction(context, 13)
                val entryContent = SubprocessScreenContent(onBackClick as Any, entryAction as FunctionBase, entryContextAction as NullaryFunction, 0)
                val entryBlock = ComposableLambdaBlock(1604123294, true, entryContent)
                NavGraphComposables.addDestination(builder, SubprocessEntryRoute::class, noTypes, noDeepLinks, null, null, null, null, entryBlock)

                // Both confirmation actions share navController and routeArgument and differ only
                // in the selector passed last. The follow-up and type-selection screens follow the
                // same pattern.
                val confirmationFirstAction = SubprocessRouteAction(navController, routeArgument, 1)
                val confirmationSecondAction = SubprocessRouteAction(navController, routeArgument, 2)
                val confirmationContent = SubprocessScreenContent(confirmationFirstAction, confirmationSecondAction, onBackClick, 9)
                val confirmationBlock = ComposableLambdaBlock(943125723, true, confirmationContent)
                NavGraphComposables.addDestination(builder, ConfirmationRoute::class, noTypes, noDeepLinks, null, null, null, null, confirmationBlock)

                val followUpFirstAction = SubprocessRouteAction(navController, routeArgument, 3)
                val followUpSecondAction = SubprocessRouteAction(navController, routeArgument, 4)
                val followUpContent = SubprocessScreenContent(followUpFirstAction, followUpSecondAction, onBackClick, 12)
                val followUpBlock = ComposableLambdaBlock(784476260, true, followUpContent)
                NavGraphComposables.addDestination(builder, FollowUpRoute::class, noTypes, noDeepLinks, null, null, null, null, followUpBlock)

                val typeAction = TypedNavigationAction(12, type, navController)
                val typeRouteAction = SubprocessRouteAction(navController, routeArgument, 0)
                val typeContent = SubprocessScreenContent(typeAction, typeRouteAction, onBackClick, 11)
                val typeBlock = ComposableLambdaBlock(-1408888809, true, typeContent)
                NavGraphComposables.addDestination(builder, TypeSelectionRoute::class, noTypes, noDeepLinks, null, null, null, null, typeBlock)

                val analyticsNavigation = BinaryFunctionReference(
                    0, navController, AnalyticsNavigation::class.java, "navigateToAnalyticsAndDiagnostics",
                    "navigateToAnalyticsAndDiagnostics(Landroidx/navigation/NavController;Lkotlin/jvm/functions/Function1;)V",
                    1, 8
                )
                val analyticsContent = ScreenContent(onBackClick, analyticsNavigation, 2)
                val analyticsBlock = ComposableLambdaBlock(1234682188, true, analyticsContent)
                NavGraphComposables.addDestination(builder, AnalyticsConsentRoute::class, noTypes, noDeepLinks, null, null, null, null, analyticsBlock)

                // The state screen is built from thirdState alone. The other two state holders go
                // only to the entry action.
                val stateAction = f0_2(thirdState, 15)
                val stateContent = ScreenContent(stateAction, onBackClick, 18)
                val stateBlock = ComposableLambdaBlock(1002186970, true, stateContent)
                NavGraphComposables.addDestination(builder, StateRoute::class, noTypes, noDeepLinks, null, null, null, null, stateBlock)

                val linkLauncher = ContextLauncher(context, 1)
                val linkContent = ScreenContent(onBackClick, linkLauncher, 15)
                val linkBlock = ComposableLambdaBlock(1132785532, true, linkContent)
                NavGraphComposables.addDestination(builder, ExternalLinkRoute::class, noTypes, noDeepLinks, null, null, null, null, linkBlock)
            }
        }
        return EmptyResult.INSTANCE
    }
}
