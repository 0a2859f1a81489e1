// Kinds of ScreenEventHandler that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved from app/pairing/state/ScreenEventHandler.kt (P3, session 6): every mode of invoke (0-4 and the else branch).
// No file constructs ScreenEventHandler (ComposableRoutes and MultiCaseAction only cast to it), and the modes need
// NavBuilderLambda, NavOptionsLambda, DalnoraIdRoute, ArgumentRoute, RouteArgument, Refresher, IntValue, ValueHandler,
// ToggleViewModel, ToggleTask and EventSink, which exist nowhere.
package app.pairing.state

import eventsinks.EventSink
import events.Event
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch
import navbuilders.NavBuilderLambda
import navlambdas.NavOptionsLambda
import net.dalnora.domain.dalnora.DalnoraId
import refresh.Refresher
import routearguments.RouteArgument
import routes.ArgumentRoute
import toggle.ToggleTask
import toggle.ToggleViewModel
import valuehandlers.ValueHandler
import values.IntValue

            0 -> {
                val dalnoraId = argument as DalnoraId
                val navController = X as NavController
                val options = NavOptionsLambda(15)
                val route = DalnoraIdRoute(dalnoraId)
                navController.navigate(route, NavBuilderLambda(8, options))
                Unit
            }
            1 -> {
                val routeArgument = argument as RouteArgument
                val navController: NavController = X as NavHostController
                val options = NavOptionsLambda(14)
                val route = ArgumentRoute(routeArgument)
                navController.navigate(route, NavBuilderLambda(7, options))
                Unit
            }
            // Here the argument is the caller's continuation, not a value, so this mode behaves as
            // a suspend function returning Unit.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = argument as Continuation<Unit>
                val refresher = X as Refresher
                // Runs on the caller's continuation; the result becomes Unit unless suspended.
                val result = suspend { refresher.refresh() }.startCoroutineUninterceptedOrReturn(continuation)
                if (result !== COROUTINE_SUSPENDED) Unit else result
            }
            3 -> {
                val value = (argument as IntValue).value
                (X as ValueHandler).onValue(value)
                Unit
            }
            4 -> {
                val enabled = argument as Boolean
                val viewModel = X as ToggleViewModel
                // Fire-and-forget: invoke returns before the toggle task runs, and the task lives
                // on in viewModel.scope.
                viewModel.scope.launch(block = ToggleTask(viewModel, enabled, null))
                Unit
            }
            else -> {
                val event = argument as Event
                (X as EventSink).accept(event)
                Unit
            }
