/*
 * Shows a privacy panel whose icon, two descriptions and two button labels come from XML
 * attributes. The positive and negative buttons forward to the hosting PrivacySettingsActivity's
 * goNext and goBack. initView reads the attributes once during construction, and bindContent
 * writes them to the views. The click handlers cast the context, so the view only works inside a
 * PrivacySettingsActivity and throws on a click anywhere else.
 */
package net.dalnora.app.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import net.dalnora.app.R
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import net.dalnora.app.ui.privacy.PrivacySettingsActivity

class PrivacyView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    // The views of custom_privacy_view, looked up once the layout is inflated.
    private val privacyIcon: ImageView get() = findViewById<ImageView>(R.id.privacyIcon)!!
    private val privacyDescription1: TextView get() = findViewById<TextView>(R.id.privacyDescription1)!!
    private val privacyDescription2: TextView get() = findViewById<TextView>(R.id.privacyDescription2)!!
    private val privacyPositiveButton: Button get() = findViewById<Button>(R.id.privacyPositiveButton)!!
    private val privacyNegativeButton: Button get() = findViewById<Button>(R.id.privacyNegativeButton)!!

    init {
        // A defStyle of 0 means no default style attribute is consulted, only the XML attributes
        // and the theme.
        initView(attrs, 0)
    }

    private fun initView(attrs: AttributeSet, defStyle: Int) {
        // Inflating attaches custom_privacy_view to this layout, so the findViewById getters above
        // resolve only after this call.
        inflate(context, R.layout.custom_privacy_view, this)

        // Indices follow the attribute order of the PrivacyView styleable. Missing strings become
        // empty, and a missing icon falls back to ic_find_with_dalnora.
        val typedArray = context.obtainStyledAttributes(attrs, net.dalnora.app.R.styleable.PrivacyView, defStyle, 0)
        val icon = typedArray.getResourceId(4, R.drawable.ic_find_with_dalnora)
        val positive = typedArray.getString(1) ?: ""
        val negative = typedArray.getString(0) ?: ""
        val description1 = typedArray.getString(2) ?: ""
        val description2 = typedArray.getString(3) ?: ""
        // Recycling before binding is fine because every value is already copied into locals.
        typedArray.recycle()

        bindContent(icon, description1, description2, positive, negative)

        // The cast happens on each click, not at construction, so a wrong host only fails when a
        // button is pressed.
        privacyPositiveButton.setOnClickListener {
            (context as PrivacySettingsActivity).goNext()
        }
        privacyNegativeButton.setOnClickListener {
            (context as PrivacySettingsActivity).goBack()
        }
    }

    private fun bindContent(@DrawableRes icon: Int, description1: String, description2: String, positive: String, negative: String) {
        privacyIcon.setImageResource(icon)
        privacyDescription1.text = description1
        privacyDescription2.text = description2
        privacyPositiveButton.text = positive
        privacyNegativeButton.text = negative
    }
}
