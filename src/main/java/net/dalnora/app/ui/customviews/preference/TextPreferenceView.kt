/*
 * A preference row that shows a value text, takes its first value from XML attributes and hides
 * the text whenever it is blank.
 */
package net.dalnora.app.ui.customviews.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.view.isVisible
import net.dalnora.app.R
import component.LocatedDeviceInfo
import divider.BasePreferenceView

class TextPreferenceView(context: Context, attrs: AttributeSet?) : BasePreferenceView(context, attrs) {

    override val layout: Int
        get() = R.layout.view_text_preference

    private val valueTextView by lazy { findViewById<TextView>(R.id.textViewValue)!! }

    init {
        // Index 0 reads the first attribute in LocatedDeviceInfo.textPreferenceAttrs, and recycle
        // hands back the TypedArray.
        context.obtainStyledAttributes(attrs, LocatedDeviceInfo.textPreferenceAttrs, 0, 0).also {
            value = it.getText(0)
            it.recycle()
        }
    }

    var value: CharSequence?
        set(value) {
            valueTextView.text = value
            // A null, empty or whitespace-only value, such as " ", sets the text to GONE.
            valueTextView.isVisible = !value.isNullOrBlank()
        }
        get() = valueTextView.text

}
