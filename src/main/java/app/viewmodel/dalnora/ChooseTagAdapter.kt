/*
 * Shows the tag options as rows, each with the tag's label, the tag's icon inside a circle filled
 * with the device colour, and a check mark on the row equal to selectedTag. Each row comes from
 * item_choose_tag, is wrapped in a DetailListBinding and is held by a
 * DeveloperNotificationViewHolder that also gets the ChooseTagHandler callback. ChooseTagHandler
 * builds this adapter, submits the list, sets selectedTag and calls notifyDataSetChanged. Setting
 * selectedTag alone does not redraw rows that are already bound.
 */
package app.viewmodel.dalnora

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.dalnora.app.R
import app.model5.DalnoraColor as DeviceColor
import app.binding.DetailListBinding
import app.compat2.AppHelpers as TagIcons
import app.livedata.ComposeHelpers as TagLabels
import net.dalnora.app.ui.customviews.CircleView
import app.recycler.BaseListAdapter
import app.api.ApiEvent
import app.devices2.ClickActionListener
import app.devices2.DeveloperNotificationViewHolder
import app.views.ViewLookup

internal class ChooseTagAdapter(val color: DeviceColor, callback: ChooseTagHandler) :
    BaseListAdapter<Any>(DefaultValues.DEFAULT_LIST_CONFIG) {

    val callback: ChooseTagHandler
    /**
     * Null means no row shows the check. Rows are matched with ==, so ApiEvent equality decides
     * which row is checked.
     */
    var selectedTag: ApiEvent? = null

    init {
        this.callback = callback
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DeveloperNotificationViewHolder
        // The list is typed Any, but every item must be an ApiEvent, or this cast throws
        // ClassCastException.
        val tag = getItem(position) as ApiEvent
        val isSelected = tag == selectedTag
        val binding = holder.binding
        (binding.tagName as TextView).setText(TagLabels.getTagNameResId(tag))
        val tagImage = binding.tagImage as CircleView
        val fillColor = color.rgb.toInt()
        tagImage.setFillColor(fillColor)
        tagImage.setPictureResource(TagIcons.getTagIconRes(tag, fillColor))
        // the check mark keeps its space when hidden so rows stay aligned
        (binding.tagSelected as ImageView).visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        (binding.rootView as LinearLayout).setOnClickListener(ClickActionListener(0, holder, tag))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeveloperNotificationViewHolder {
        val callback = this.callback
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choose_tag, parent, false)
        // id of the view reported as missing when one of the lookups fails
        var missingId = R.id.tag_image
        // missingId is moved forward before each lookup, so the exception names the first view not
        // found. For example, if tag_image and tag_name are found but tag_selected is not, the
        // message names tag_selected.
        val tagImage = ViewLookup.findChild(view, R.id.tag_image) as CircleView?
        if (tagImage != null) {
            missingId = R.id.tag_name
            val tagName = ViewLookup.findChild(view, R.id.tag_name) as TextView?
            if (tagName != null) {
                missingId = R.id.tag_selected
                val tagSelected = ViewLookup.findChild(view, R.id.tag_selected) as ImageView?
                if (tagSelected != null) {
                    val binding = DetailListBinding(view as LinearLayout, tagImage, tagName, tagSelected, 0)
                    return DeveloperNotificationViewHolder(binding, callback)
                }
            }
        }
        // This line is reached only when one of the three lookups returned null. A layout without
        // all three ids fails as soon as the row is created, not later when it is bound.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
