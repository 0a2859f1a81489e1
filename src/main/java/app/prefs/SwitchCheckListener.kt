package app.prefs

import android.widget.CompoundButton

import net.dalnora.app.ui.customviews.preference.SwitchPreferenceView

// Forwards a change when the user pressed the switch, or once when the view asked to forward the next change
class SwitchCheckListener(
    val view: SwitchPreferenceView,
    val onChanged: (Boolean) -> Unit
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed || view.forceNotify) {
            onChanged.invoke(isChecked)
            // This is cleared after the callback, so if the callback sets forceNotify again, that
            // setting is reset here.
            view.forceNotify = false
        }
    }
}
