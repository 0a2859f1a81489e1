package listeners

import android.view.View
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DetailListDalnoraIssueItem

/**
 * Click listener of an issue row: reports the row's issue to the row's callback. Nothing happens
 * while the row has no issue or no callback.
 */
class IssueClickListener(private val item: DetailListDalnoraIssueItem) : View.OnClickListener {
    override fun onClick(v: View) {
        val issue = item.issue ?: return
        item.callback?.onIssueSelected(issue)
    }
}
