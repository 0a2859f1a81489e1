/*
 * A clickable list row that inflates the issue item layout into itself and binds its icon, title
 * and arrow views. It then sends taps to an IssueClickListener built from the row itself. Callers
 * set the issue and callback fields after construction.
 */
package net.dalnora.app.ui.mainscreen.item.detail.dalnora

import issues.ChipoloIssue
import listeners.IssueClickListener
import androidx.viewbinding.ViewBindings
import databinding.ChipoloIssueItemBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import net.dalnora.app.R

/**
 * JvmOverloads gives Java callers one constructor with attrs and one without, and the default
 * style attribute is fixed at 0.
 */
class DetailListDalnoraIssueItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs, 0) {
    var callback: IssueCallback? = null

    @JvmField
    var issue: ChipoloIssue? = null

    @JvmField
    val binding: ChipoloIssueItemBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.dalnora_issue_item, this)
        // Look up each required child view; the first one missing is reported by its resource name.
        binding = run {
            // The ID is moved forward before each lookup, so a missing title reports issue_title
            // even though the icon was found.
            var missingId = R.id.issue_icon
            val icon = ViewBindings.findChildViewById(this, R.id.issue_icon) as ImageView?
            if (icon != null) {
                missingId = R.id.issue_title
                val title = ViewBindings.findChildViewById(this, R.id.issue_title) as TextView?
                if (title != null) {
                    missingId = R.id.issue_arrow
                    val arrow = ViewBindings.findChildViewById(this, R.id.issue_arrow) as ImageView?
                    if (arrow != null) {
                        return@run ChipoloIssueItemBinding(this, icon, title, arrow)
                    }
                }
            }
            // Building the row fails if any one of the three views is missing.
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        isFocusable = true
        isClickable = true
        setOnClickListener(IssueClickListener(this))
    }

    interface IssueCallback {
        fun onIssueSelected(issue: ChipoloIssue)
    }
}
