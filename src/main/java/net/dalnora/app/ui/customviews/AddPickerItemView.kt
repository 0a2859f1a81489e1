/*
 * Shows a picker row with an optional icon. The icon comes either from the first attribute of the
 * AddPickerItemView styleable or from a later setIcon call. The icon view is hidden when no
 * drawable is given. BaseLayoutView is given the row layout through getLayout.
 */
package net.dalnora.app.ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import net.dalnora.app.R

class AddPickerItemView(context: Context, attrs: AttributeSet?) : BaseLayoutView(context, attrs, R.attr.addPickerItemViewStyle) {
    // The icon of view_add_picker_item, looked up once the layout is inflated.
    private val iconView: ArrowCircleView get() = findViewById<ArrowCircleView>(R.id.iconView)!!

    init {
        // recycle is called on the TypedArray that apply returns, so the attributes are released
        // only after the icon is set.
        context.obtainStyledAttributes(attrs, net.dalnora.app.R.styleable.AddPickerItemView, 0, 0).apply {
            setIcon(getDrawable(0))
        }.recycle()
    }

    fun setIcon(icon: Drawable?) {
        iconView.setDrawablePicture(icon)
        // A null drawable sets GONE rather than INVISIBLE, so the hidden icon takes no space in
        // the row.
        iconView.visibility = if (icon != null) View.VISIBLE else GONE
    }

    fun setIcon(iconRes: Int) {
        setIcon(ContextCompat.getDrawable(context, iconRes))
    }

    override fun getLayout(): Int {
        return R.layout.view_add_picker_item
    }
}
