/*
 * A clickable constraint-layout row that inflates item_detail_list into itself and sets it up from
 * the DetailListItem styled attributes: an icon, an optional title, an on/off status label and a
 * divider. The child views are found lazily after inflation in init, and later writes to status or
 * setTitle update the shown row.
 */
package net.dalnora.app.ui.mainscreen.item.detail.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.detail.DetailState
import net.dalnora.app.R

class DetailListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.detailListItemStyle
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each lookup runs on first access and throws if the inflated layout lacks the id, so none may
     * be read before inflate runs in init.
     */
    private val itemDivider by lazy { findViewById<View>(R.id.item_divider)!! }
    private val itemIcon by lazy { findViewById<ImageView>(R.id.item_icon)!! }
    private val itemStatus by lazy { findViewById<TextView>(R.id.item_status)!! }
    private val itemTitle by lazy { findViewById<TextView>(R.id.item_title)!! }

    /**
     * ON and OFF show the label with the matching text; null and any other state use INVISIBLE,
     * which keeps the label's space in the layout.
     */
    var status: DetailState? = DetailState.INVISIBLE
        set(value) {
            field = value
            when (value) {
                DetailState.ON -> {
                    itemStatus.visibility = View.VISIBLE
                    itemStatus.setText(R.string.Option_State_On)
                }
                DetailState.OFF -> {
                    itemStatus.visibility = View.VISIBLE
                    itemStatus.setText(R.string.Option_State_Off)
                }
                else -> itemStatus.visibility = View.INVISIBLE
            }
        }

    init {
        inflate(context, R.layout.item_detail_list, this)
        val a = context.obtainStyledAttributes(attrs, R.styleable.DetailListItem, defStyleAttr, 0)

        // Styleable indices: 0 divider, 1 icon, 2 state, 3 title
        itemIcon.setImageResource(a.getResourceId(1, 0))
        // A missing title attribute leaves whatever text the layout gives the title.
        a.getResourceId(3, 0).takeIf { it != 0 }?.let {
            itemTitle.text = context.getText(it)
        }
        // The state attribute defaults to code 2; the status becomes the first DetailState with
        // that code, or null when none matches, which the setter hides.
        status =
            a.getInt(2, 2).let { state ->
                DetailState.entries.firstOrNull { it.code == state }
            }
        // Unlike MainPreferenceItemView, the divider shows unless the attribute is set to false.
        itemDivider.visibility =
            if (!a.getBoolean(0, true)) View.GONE else View.VISIBLE

        isFocusable = true
        isClickable = true
        a.recycle()
    }

    fun setTitle(title: String) {
        itemTitle.text = title
    }
}
