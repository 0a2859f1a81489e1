package actions

import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.c_2
import androidx.core.os.bundleOf
import app.dalnora.detail.DalnoraDetailFragment as TrackerDetailFragment
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.StartedFrom
import net.dalnora.domain.dalnora.DalnoraId

/**
 * The Find Hub detail's "detail shown" step (MainScreenCallback case 12, BackTargetWrapper).
 * Kind 25 puts the Dalnora's detail fragment into the drawer, with the same arguments case 12
 * gives it for a BackTargetHome.
 */
class DetailCallback(
    val dalnoraId: DalnoraId,
    val startedFrom: StartedFrom?,
    val activity: MainScreenActivity,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            25 -> {
                val fragment = TrackerDetailFragment().apply {
                    arguments = bundleOf(
                        "arg_dalnora_id" to dalnoraId,
                        "arg_started_from" to (startedFrom ?: StartedFrom.FROM_MAIN_SCREEN),
                    )
                }
                c_2(fragment, dalnoraId, activity, startedFrom, 6).invoke()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
