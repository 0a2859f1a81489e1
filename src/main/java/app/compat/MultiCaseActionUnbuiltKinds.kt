// Kinds of MultiCaseAction that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/compat/MultiCaseAction.kt: kinds 0, 1, 3, 5, 11, 12, 13, 14, 15, 19, 20 and 25 (their branches
// of `when (this.caseIndex)` in invoke). Files construct MultiCaseAction only with kind 23 (app/config2/ComposableRoutes.kt
// case 10, which no file builds). Other names for this class are built only from unbuilt code: kind 12 as
// effects.TypedNavigationAction(12, type, navController) in androidx/compose/runtime/z1_2.kt (no file constructs z1_2),
// kind 20 as app.events.ProductAction(20, navController, dalnoraId) in app/dalnora/add/AddNavHostContent.kt
// (addSubprocessDestinations, which no file calls).

package app.compat

// Imports these lines use in MultiCaseAction.kt (those still used there stay there too):
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.screens.auth.OAuthRedirectConfig
import app.auth.GoogleAuthProvider
import app.collections2.CollectionHolder
import app.destination.AuthenticationProviderPicker
import app.destination.LogIn
import app.compose.ui.DispatchLambda
import app.events.EventAnalytics
import app.misc.GeoPoint
import kotlin.Pair as Pair2
import app.location.LocationAccumulator
import app.location.LocationAccumulatorHolder
import app.location.RouteBuilderLambda
import app.model.ModelSpec
import app.model4.NavigationRouteLambda
import app.navigation.HostNavigator
import app.navigation.NavigationEntry
import app.navigation.RouteNavigator
import app.navigation.compose.EntryHandler
import app.dalnora.setup.GeneralFailure
import app.setup.PairingLockedFailure
import app.setup.QuickPairViewModel
import app.dalnora.setup.QuickPairViewState
import app.share.HelpActionHandler
import app.storage2.ValueHolder
import app.ui.func.BinaryFunction
import app.ui.func.UnaryFunction
import app.ui.util.logEvent
import app.ui.util.NameTextFieldState
import app.ui.util.TextFieldStateUtils
import app.util7.SharedHelpers
import com.google.android.gms.internal.measurement.z3_2
import net.dalnora.app.ui.onboarding.AuthenticationSubprocessType
import net.dalnora.app.ui.onboarding.OnboardingActivity
import net.dalnora.app.ui.savedlocations.addedit.SavedLocationNameFragment
import net.dalnora.domain.dalnora.DalnoraId
import sociallogin.PlacesViewModel

    // branches of `when (this.caseIndex)` in invoke:
            0 -> {
                val handler = this.second as BinaryFunction<Any?, Any?, Any?>
                val callback = this.first as BackCallback
                callback.handler = handler
                return Unit
            }

            1 -> {
                val lambda = this.first as UnaryFunction<Any?, Any?>
                val holder = this.second as ValueHolder
                lambda.invoke(holder.value)
                return Unit
            }

            3 -> {
                val entry = this.second as NavigationEntry
                val handler = this.first as EntryHandler
                handler.handleEntry(entry, false)
                return Unit
            }

            5 -> {
                val spec = this.first as ModelSpec
                val classReference = this.second as kotlin.jvm.internal.e_2
                return CollectionHolder.of(Pair2(spec, classReference))
            }

            11 -> {
                val viewModel = this.first as QuickPairViewModel
                val handler = this.second as HelpActionHandler
                val analytics = viewModel.analytics
                val errorState = (viewModel.stateFlow.value as QuickPairViewState).state
                // Only these two failure states log an event. The handler runs in every state.
                if (errorState is GeneralFailure) {
                    analytics.analytics.logEvent("add_timeout_contact_support")
                } else if (errorState is PairingLockedFailure) {
                    analytics.analytics.logEvent("add_pairing_locked_contact_support")
                }
                handler.invoke()
                return Unit
            }

            12 -> {
                val type = this.first as AuthenticationSubprocessType
                val navController: RouteNavigator = this.second as HostNavigator
                when (type) {
                    AuthenticationSubprocessType.Login -> {
                        val redirectUrls = OAuthRedirectConfig.redirectUrls
                        navController.navigate(DispatchLambda(5), LogIn.INSTANCE)
                        Unit
                    }
                    AuthenticationSubprocessType.AccountSetup -> {
                        navController.navigate(RouteBuilderLambda(8), AuthenticationProviderPicker.INSTANCE)
                        Unit
                    }
                    AuthenticationSubprocessType.Privacy -> {
                        // The Privacy subprocess must never reach this action, because it throws.
                        throw IllegalStateException(
                            "This should never be called in the Privacy subprocess."
                        )
                    }
                }
                return Unit
            }

            13 -> {
                val activity = this.first as Activity?
                val navController: RouteNavigator = this.second as HostNavigator
                val uri = activity?.intent?.data
                // Navigation happens only when the launching intent has a URI that the current
                // graph matches as a deep link. A null activity or null data does nothing.
                if (uri != null && navController.graphOwner.graph().matchDeepLink(
                        androidx.navigation.NavDeepLinkRequest(uri, null, null)
                    ) != null
                ) {
                    navController.navigateToUri(
                        uri,
                        z3_2.Y(NavigationRouteLambda(4))
                    )
                }
                return Unit
            }

            14 -> {
                val logger = this.first as EventAnalytics
                val activity = this.second as OnboardingActivity
                logger.analytics.logEvent(
                    "use_without_extra_features_open_fmd"
                )
                val intent = Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(
                        "market://details?id=com.google.android.apps.adm&url=android://find"
                    )
                )
                // Limits the intent to the Play Store package. If that package is absent,
                // startActivity throws ActivityNotFoundException, which is not caught here.
                intent.setPackage("com.android.vending")
                activity.startActivity(intent)
                return Unit
            }

            15 -> {
                val holder = this.first as LocationAccumulatorHolder?
                val fallback = this.second as GeoPoint
                // Without a holder the fallback is returned unchanged.
                if (holder == null) {
                    return fallback
                }
                val states: SnapshotStateList<*> = holder.modifiers
                val exactLocation: GeoPoint?
                if (states.isEmpty()) {
                    exactLocation = holder.location
                } else {
                    // Modifiers run in list order on one accumulator, so each sees the changes
                    // made by earlier ones.
                    val accumulator = LocationAccumulator(holder.location)
                    val length = states.size
                    for (i in 0 until length) {
                        val value = states.get(i) as UnaryFunction<Any?, Any?>
                        value.invoke(accumulator)
                    }
                    exactLocation = accumulator.location
                }
                // The result is stored back, so a later call starts from the already modified
                // location.
                holder.location = exactLocation
                // A null location, which is also stored, yields the fallback.
                return exactLocation ?: fallback
            }

            19 -> {
                val viewModel = this.first as PlacesViewModel
                val context = this.second as Context
                val provider = GoogleAuthProvider
                viewModel.loginHandler.startLogin(context, provider)
                return Unit
            }

            20 -> {
                SharedHelpers.navigateToDevice(
                    this.first as HostNavigator,
                    this.second as DalnoraId,
                    RouteBuilderLambda(9)
                )
                return Unit
            }

            25 -> {
                val textState = this.first as NameTextFieldState
                val fragment = this.second as SavedLocationNameFragment
                val buffer = textState.startEdit()
                try {
                    // Deletes the whole text. For "Home" that is 0 until 4.
                    TextFieldStateUtils.deleteRange(
                        buffer,
                        0,
                        buffer.text.length
                    )
                    TextFieldStateUtils.moveCursorToEnd(buffer)
                    textState.commitEdit(buffer)
                } finally {
                    // Runs even if deleting or committing throws, so the edit session always
                    // closes.
                    textState.finishEdit(false)
                }
                // Recomputed after clearing so the save button reflects the empty text.
                fragment.updateSubmitEnabled()
                return Unit
            }
