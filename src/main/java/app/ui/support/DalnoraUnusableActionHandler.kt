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

// The ordinal selects which navigation action this instance performs.
class DalnoraUnusableActionHandler(
    private val navController: NavHostController,
    private val ordinal: Int,
) : (Any?) -> Any {
    /**
     * Always returns Unit; throws if p1 is null or not the type the ordinal's branch casts to.
     */
    override fun invoke(
        p1: Any?,
    ): Any {
        when (ordinal) {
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

            // Ordinals 2, 3 and every other value take a NavOptionsBuilder and pop back to the
            // graph's start destination, differing only in the pop-up options.
            2 -> {
                (p1 as NavOptionsBuilder).popUpTo(
                    id = navController.graph.startDestinationId,
                    popUpToBuilder =
                        NavigationRouteLambda(6),
                )
            }

            3 -> {
                (p1 as NavOptionsBuilder).popUpTo(
                    id = navController.graph.startDestinationId,
                    popUpToBuilder =
                        NavigationRouteLambda(7),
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
        }

        return Unit
    }

}
