package appearance2

import androidx.recyclerview.widget.DiffUtil
import app.device3.UiTheme

/**
 * Diff callback of AppearanceSettingsAdapter. The rows are the UiTheme constants, so a row is the
 * same item, with the same content, exactly when the constants are equal.
 */
object TextLayoutState : DiffUtil.ItemCallback<UiTheme>() {
    override fun areItemsTheSame(oldItem: UiTheme, newItem: UiTheme): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: UiTheme, newItem: UiTheme): Boolean = oldItem == newItem
}
