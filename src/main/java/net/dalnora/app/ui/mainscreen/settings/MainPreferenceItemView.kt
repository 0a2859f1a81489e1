/*
 * A clickable frame that inflates view_main_preference_item, adds it as its child, and fills its
 * icon, title, description and divider from the MainPreferenceItemView styled attributes. Every
 * required child is looked up first, and a missing one throws with its resource name before any
 * attribute is read. Each optional part is hidden when its attribute is absent.
 */
package net.dalnora.app.ui.mainscreen.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import net.dalnora.app.R

class MainPreferenceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with attachToRoot false returns the inflated root itself, which is then added
        // to this frame.
        inflater.inflate(R.layout.view_main_preference_item, this, false).also {
            addView(it)
            val content = it.findViewById<LinearLayout>(R.id.content)
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(
                    R.id.content
                )}")
            val description = it.findViewById<TextView>(R.id.description)
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(
                    R.id.description
                )}")
            val divider = it.findViewById<View>(R.id.divider)
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(
                    R.id.divider
                )}")
            val icon = it.findViewById<ImageView>(R.id.icon)
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(
                    R.id.icon
                )}")
            val title = it.findViewById<TextView>(R.id.title)
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(
                    R.id.title
                )}")

            // Zero default-style arguments mean the constructor's defStyleAttr is not used, so
            // only the XML attributes and theme supply values.
            val a =
                context.obtainStyledAttributes(
                    attrs,
                    R.styleable.MainPreferenceItemView,
                    0, 0
                )

            // Styleable indices: 0 description, 1 divider, 2 icon, 3 title
            val iconResourceId = a.getResourceId(2, 0)
            // A zero icon id hides the icon with GONE, so it takes no space.
            icon.visibility = if (iconResourceId != 0) View.VISIBLE else View.GONE
            icon.setImageResource(iconResourceId)
            a.getResourceId(3, 0)
                .takeIf { it != 0 }?.let {
                    title.text = context.getText(it)
                }
            // A nonzero description id shows the text; otherwise the let returns null and the
            // elvis branch hides the description with GONE.
            a.getResourceId(0, 0)
                .takeIf { it != 0 }?.let {
                    description.visibility = View.VISIBLE
                    description.text = context.getText(it)
                } ?: let {
                description.visibility = View.GONE
            }
            // The divider is hidden unless the attribute is set to true.
            if (!a.getBoolean(1, false)) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }

            a.recycle()
        }
        isClickable = true
        isFocusable = true
    }
}
