// Kinds of MainScreenSuspendLambda that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/mainscreen/MainScreenSuspendLambda.kt: kinds 0, 1 and 3 (their branches of `when (lambdaId)`
// in invoke). Files construct MainScreenSuspendLambda(activity, id) only with ids 2 and 4 (MainScreenActivity.kt:347, 390);
// the 7-argument MainScreenSuspendLambda(...) in app/tag/flow/TagFlowCollectorUnbuiltKinds.kt is itself unbuilt.

package app.mainscreen

// Imports these lines use in MainScreenSuspendLambda.kt:
import kotlinx.coroutines.withContext
import locationupdates.UpdateLocationsBlock
import priority.UpdatePriority
import kotlin.time.Duration.Companion.seconds

            // The state flows never complete, so these collections never return.
            0 -> activity.viewModel.screenState.collect(MainScreenFlowCollector(activity, 0))
            1 -> activity.viewModel.overlayState.collect(MainScreenFlowCollector(activity, 1))
            3 -> {
                val updater = activity.continuouslyUpdateLocationOfItems
                // The block runs on the updater's own dispatcher, and this coroutine stays
                // suspended until the block returns.
                withContext(
                    updater.dispatcher,
                    UpdateLocationsBlock(updater, 10.seconds, UpdatePriority.High),
                )
            }
