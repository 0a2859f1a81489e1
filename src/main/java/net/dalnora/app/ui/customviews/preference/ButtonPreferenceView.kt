/*
 * A preference row that shows its value as the inherited summary text and has an arrow that can be
 * shown or hidden.
 */
package net.dalnora.app.ui.customviews.preference

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import net.dalnora.app.R
import divider.BasePreferenceView

class ButtonPreferenceView(context: Context, attrs: AttributeSet?) : BasePreferenceView(context, attrs) {

    override val layout: Int
        get() = R.layout.view_button_preference

    /**
     * Looked up on first use; the !! throws if the layout has no textViewArrow.
     */
    private val preferenceArrow by lazy { findViewById<View>(R.id.textViewArrow)!! }

    fun setPreferenceArrowVisibility(visible: Boolean) {
        preferenceArrow.isVisible = visible
    }

    /**
     * No backing field: reading or writing value goes straight to the inherited summary.
     */
    var value: CharSequence?
        set(value) {
            summary = value
        }
        get() = summary

}
