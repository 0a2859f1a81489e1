package net.dalnora.app.ui.customviews.preference

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import net.dalnora.app.R
import divider.BasePreferenceView
import app.prefs.SwitchCheckListener

class SwitchPreferenceView(context: Context, attrs: AttributeSet?) : BasePreferenceView(context, attrs) {

    override val layout: Int
        get() = R.layout.view_switch_preference

    private val preferenceSwitch by lazy { findViewById<SwitchCompat>(R.id.switchPreference)!! }

    // Set when the switch is toggled by a click on the whole row; SwitchCheckListener forwards
    // that one change and clears it.
    var forceNotify = false

    init {
        setOnClickListener {
            // Set before the state changes, so whatever reacts to the check change can already
            // tell it came from a row click.
            forceNotify = true
            setChecked(!preferenceSwitch.isChecked)
        }
    }

    /**
     * The switch follows the row's enabled state; otherwise it would stay tappable on a disabled
     * row.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        preferenceSwitch.isEnabled = enabled
    }

    /**
     * Lets setChecked update the switch without notifying anyone.
     */
    fun clearOnCheckedChangeListener() {
        preferenceSwitch.setOnCheckedChangeListener(null)
    }

    fun setChecked(checked: Boolean) {
        preferenceSwitch.isChecked = checked
    }

    val isChecked: Boolean
        get() = preferenceSwitch.isChecked

    /**
     * The wrapper also gets this view, so it can read forceNotify.
     */
    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        preferenceSwitch.setOnCheckedChangeListener(SwitchCheckListener(this, listener))
    }

}
