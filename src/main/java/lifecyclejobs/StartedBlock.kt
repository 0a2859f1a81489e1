package lifecyclejobs

import app.itemlist.OpenItemDetail
import app.mainscreen.MainScreenCallback
import kotlinx.coroutines.CoroutineScope
import net.dalnora.app.ui.mainscreen.MainScreenActivity

/**
 * A block the main screen runs while it is STARTED (MainScreenSuspendLambda kind 2); [kind] picks
 * the job. Kind 6: the detail requests the main view model queues (navigationEvents) are taken
 * one by one and the item's detail opens, as a tap on an item does (MainScreenCallback case 2).
 * Requests of other shapes carry no item and are skipped.
 */
class StartedBlock(private val activity: MainScreenActivity, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            6 -> for (event in activity.mainViewModel.navigationEvents) {
                if (event is OpenItemDetail) {
                    MainScreenCallback(activity, 2).invoke(event.itemInfo)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
