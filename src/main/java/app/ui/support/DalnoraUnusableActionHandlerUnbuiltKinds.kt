// Kinds of DalnoraUnusableActionHandler that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved from app/ui/support/DalnoraUnusableActionHandler.kt (P3, session 6): ordinals 0, 1 and the else branch of invoke.
// No file constructs DalnoraUnusableActionHandler (ComposableRoutes kind 7, MessageListScreen and NavDestinationLambda
// kind 3 only cast to it or take it as a parameter). Ordinal 0 needs app.ui.controls.navigateToDalnora,
// app.ui.screens.openDalnoraFound and MessageAction.DalnoraUnusableState (the payload's field is status.ChipoloUnusableState),
// ordinal 1 needs CallbackAdapter kind 11 and NavGraphLambda kind 28 (both unbuilt), the else branch
// app.navigation.PopUpToLambda, which exists nowhere.
package app.ui.support

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.async2.CallbackAdapter
import app.dalnora.detail2.UnusableSwitchedFromIOSSubprocess
import app.di2.NavGraphLambda
import app.model4.FirmwareUpdateRouteUpdate
import app.model4.NavigationRouteLambda
import app.navigation.PopUpToLambda
import app.ui.controls.navigateToDalnora
import app.ui.screens.openDalnoraFound
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageAction

            // Ordinal 0 takes the message action and routes by the dalnora's unusable state.
            0 -> {
                val actionPayload = p1 as MessageAction.OpenResolveUnusableDalnoraGuide

                val messageDalnoraName = actionPayload.relatedDalnoraName
                val relatedDalnoraId = actionPayload.relatedDalnoraId
                // Removed and Found open screens by dalnora id and name, while SwitchedFromIOS
                // needs only the name.
                when (actionPayload.dalnoraUnusableState) {
                    MessageAction.DalnoraUnusableState.Removed -> {
                        navController.navigateToDalnora(
                            relatedDalnoraId,
                            messageDalnoraName,
                        )
                    }

                    MessageAction.DalnoraUnusableState.Found -> {
                        navController.openDalnoraFound(
                            relatedDalnoraId,
                            messageDalnoraName,
                        )
                    }

                    MessageAction.DalnoraUnusableState.SwitchedFromIOS -> {
                        navController.navigate(
                            UnusableSwitchedFromIOSSubprocess(
                                messageDalnoraName,
                            ),
                            NavigationRouteLambda(17),
                        )
                    }
                }
            }

            // Ordinal 1 takes a DalnoraId and opens the firmware update route with its own
            // navigation options.
            1 -> {
                val dalnoraId = p1 as DalnoraId

                val optionsLambda = NavGraphLambda(28)
                navController.navigate(
                    FirmwareUpdateRouteUpdate(
                        dalnoraId,
                    ),
                    CallbackAdapter(optionsLambda, 11),
                )
            }


            else -> {
                // Reached for any ordinal other than 0 to 3, negatives included.
                val builder = p1 as NavOptionsBuilder
                builder.popUpTo(
                    id = navController.graph.startDestinationId,
                    popUpToBuilder =
                        PopUpToLambda(26),
                )
            }
