package component

import net.dalnora.app.R

/**
 * Attribute arrays read by the preference rows; an attribute's position is the index it is read
 * at (index 0 of [textPreferenceAttrs] is the row's value text).
 */
object LocatedDeviceInfo {
    @JvmField
    val textPreferenceAttrs: IntArray = R.styleable.TextPreferenceView
}
