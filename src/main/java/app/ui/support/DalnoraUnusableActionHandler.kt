package app.ui.support

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.dalnora.detail2.UnusableNewPhoneSubprocess
import app.dalnora.detail2.UnusableRemovedFromFindHubSubprocess
import app.dalnora.detail2.UnusableSwitchedFromIOSSubprocess
import app.model4.NavigationRouteLambda
import net.dalnora.app.databinding.FragmentContainerMessageListBinding
import net.dalnora.domain.message.MessageAction
import status.ChipoloUnusableState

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
            // Ordinal 0 takes the message action and opens the guide for the dalnora's unusable state.
            0 -> {
                val actionPayload = p1 as MessageAction.OpenResolveUnusableDalnoraGuide
                val messageDalnoraName = actionPayload.relatedDalnoraName
                val relatedDalnoraId = actionPayload.relatedDalnoraId
                // Removed and Found open screens by dalnora id and name, while SwitchedFromIOS
                // needs only the name.
                when (actionPayload.dalnoraUnusableState) {
                    ChipoloUnusableState.Removed ->
                        navController.navigate(UnusableRemovedFromFindHubSubprocess(relatedDalnoraId, messageDalnoraName))
                    ChipoloUnusableState.Found ->
                        navController.navigate(UnusableNewPhoneSubprocess(relatedDalnoraId, messageDalnoraName))
                    ChipoloUnusableState.SwitchedFromIOS ->
                        navController.navigate(UnusableSwitchedFromIOSSubprocess(messageDalnoraName))
                }
            }

            // Ordinals 2, 3 and every other value take a NavOptionsBuilder and pop back to the
            // graph's start destination, differing only in the pop-up options.
            2 -> {
                (p1 as NavOptionsBuilder).popUpTo(
                    id = navController.graph.startDestinationId,
                    popUpToBuilder = { NavigationRouteLambda(6)(this) },
                )
            }

            3 -> {
                (p1 as NavOptionsBuilder).popUpTo(
                    id = navController.graph.startDestinationId,
                    popUpToBuilder = { NavigationRouteLambda(7)(this) },
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }

        return Unit
    }

    /**
     * Hands this handler the message list shown in [binding]'s container: the list posts the
     * action of a tapped unusable-dalnora message as the "message_user_action" fragment result
     * (under "result"), which is passed to [invoke] while the container's host is started.
     */
    fun attach(binding: FragmentContainerMessageListBinding) {
        val fragmentManager = FragmentManager.findFragmentManager(binding.fragmentContainer)
        val owner = binding.fragmentContainer.getFragment<androidx.fragment.app.Fragment?>() ?: return
        fragmentManager.setFragmentResultListener("message_user_action", owner) { _, result ->
            @Suppress("DEPRECATION")
            invoke(result.getParcelable<MessageAction>("result"))
        }
    }
}
