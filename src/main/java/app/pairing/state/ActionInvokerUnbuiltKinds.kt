// Kinds of ActionInvoker that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved from app/pairing/state/ActionInvoker.kt (P3, session 6): mode 8 of invoke. No file in the tree constructs
// ActionInvoker at all (callers only cast to it), and mode 8 needs navbuilders.NavBuilderLambda,
// routelambdas.RouteOptionsLambda and routes.StartRoute, which exist nowhere.
package app.pairing.state

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import navbuilders.NavBuilderLambda
import routelambdas.RouteOptionsLambda
import routes.StartRoute

            8 -> {
                val navigator: NavController = X as NavHostController
                val options = RouteOptionsLambda(17)
                val route = StartRoute
                navigator.navigate(route, NavBuilderLambda(27, options))
            }
