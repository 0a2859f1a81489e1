// Kinds of NavGraphLambda that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/di2/NavGraphLambda.kt (K13, session 5). Files construct NavGraphLambda only as 20-23
// (app/ui/support/DalnoraUnusableScreen.kt, kept), 26 (app/json/JsonElementSerializer.kt, a kotlinx-serialization copy no
// file uses) and 28 and 0-3. Kind 28 is built only by DalnoraUnusableActionHandler ordinal 1, and no file constructs
// DalnoraUnusableActionHandler; kinds 0-3 only by ScreenContentLambda kind 0, and no file constructs ScreenContentLambda
// (that kind is in ScreenContentLambdaUnbuiltKinds.kt). The other kinds here are built by no file. The old else branch
// (every kind above 28) is the last block.

package app.di2

// Imports these lines used in NavGraphLambda.kt:
import androidx.lifecycle.a1_2
import animation.Animations
import com.google.android.gms.internal.measurement.x3_2
import firmware.FirmwareUpdateOrigin
import navigation.BackStackItem
import navigation.NavOptionsSpec
import navigation.PopUpSpec
import payload.Payload
import routes.DetailRoute
import routes.MainRoute
import routing.TaggedFunctions
import screenstate.ScreenViewModel
import transition.TransitionComponents
import transition.TransitionScope
import viewmodel.ViewModelExtras

            // Kinds 0 and 2 are identical fade-ins, 1 and 3 identical fade-outs.
            // ScreenContentLambda kind 0 hands them to navHost in order 0, 1, 2, 3.
            0 -> {
                p1 as TransitionScope
                return TransitionComponents.fadeIn(Animations.tween(150, 150, null, 4), 2)
            }
            1 -> {
                p1 as TransitionScope
                return TransitionComponents.fadeOut(Animations.tween(150, 0, null, 6), 2)
            }
            2 -> {
                p1 as TransitionScope
                return TransitionComponents.fadeIn(Animations.tween(150, 150, null, 4), 2)
            }
            3 -> {
                p1 as TransitionScope
                return TransitionComponents.fadeOut(Animations.tween(150, 0, null, 6), 2)
            }
            6 -> {
                val extras = p1 as ViewModelExtras
                val savedState = a1_2.c(extras)
                return ScreenViewModel(savedState)
            }
            10 -> {
                val options = p1 as NavOptionsSpec
                options.singleTop = true
                return Unit
            }
            11 -> {
                return p1 as Payload
            }
            15 -> {
                val scope = p1 as TransitionScope
                val destination = (scope.initialState() as BackStackItem).destination
                // When x3_2.x holds for the initial destination and MainRoute, fades in; otherwise
                // slides in with direction 0.
                return if (x3_2.x(destination, MainRoute::class)) {
                    TransitionComponents.fadeIn(Animations.tween(0, 100, null, 5), 2)
                } else {
                    TransitionScope.slideIntoContainer(scope, 0, Animations.tween(0, 0, null, 7))
                }
            }
            16 -> {
                val scope = p1 as TransitionScope
                val destination = (scope.targetState() as BackStackItem).destination
                // A DetailRoute or MainRoute target fades out; any other target slides out with
                // direction 0.
                return if (TaggedFunctions.hasAnyRoute(destination, DetailRoute::class, MainRoute::class)) {
                    TransitionComponents.fadeOut(Animations.tween(0, 0, null, 7), 2)
                } else {
                    TransitionScope.slideOutOfContainer(scope, 0, Animations.tween(0, 0, null, 7))
                }
            }
            17 -> {
                val scope = p1 as TransitionScope
                val destination = (scope.initialState() as BackStackItem).destination
                // Returning from DetailRoute or MainRoute fades in; otherwise slides in with
                // direction 1.
                return if (TaggedFunctions.hasAnyRoute(destination, DetailRoute::class, MainRoute::class)) {
                    TransitionComponents.fadeIn(Animations.tween(0, 0, null, 7), 2)
                } else {
                    TransitionScope.slideIntoContainer(scope, 1, Animations.tween(0, 0, null, 7))
                }
            }
            18 -> {
                val scope = p1 as TransitionScope
                return TransitionScope.slideOutOfContainer(scope, 1, Animations.tween(0, 0, null, 7))
            }
            19 -> {
                p1 as NavOptionsSpec
                return Unit
            }
            28 -> {
                val options = p1 as NavOptionsSpec
                options.popUpToRoute = FirmwareUpdateOrigin::class
                options.popUpToId = -1
                // inclusive is set false, then overwritten from the PopUpSpec, so it ends true;
                // saveState takes the PopUpSpec default.
                options.inclusive = false
                val popUp = PopUpSpec()
                popUp.inclusive = true
                options.inclusive = popUp.inclusive
                options.saveState = popUp.saveState
                return Unit
            }
            else -> {
                // Every kind above 28, and any negative kind, slides in with direction 0.
                val scope = p1 as TransitionScope
                return TransitionScope.slideIntoContainer(scope, 0, Animations.tween(0, 0, null, 7))
            }
