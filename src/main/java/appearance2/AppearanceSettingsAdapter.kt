/*
 * Feeds the appearance list with three fixed theme rows. Each row shows the theme's label and a
 * check mark when that theme equals selectedTheme. A tap is handed to the ViewHolder's onSelect
 * callback together with the row's theme.
 */
package appearance2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.binding.ClusterItemBinding
import app.device3.UiTheme
import androidx.viewbinding.ViewBindings as AppHelpers
import app.devices2.ClickActionListener
import app.recycler.BaseListAdapter

import net.dalnora.app.R

class AppearanceSettingsAdapter(val onSelect: (UiTheme) -> Unit) : BaseListAdapter<UiTheme>(TextLayoutState) {
    /**
     * Starts as SYSTEM, set in init. onBindViewHolder compares each row against it, but nothing in
     * this class changes it after init.
     */
    var selectedTheme: UiTheme

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_appearance_device_ui_theme, parent, false)
        // missingId always holds the ID of the view being looked up, so the exception names
        // whichever view was absent; if selected exists but title does not, the message names
        // title.
        var missingId = R.id.selected
        val selected = AppHelpers.findChildViewById(view, R.id.selected) as ImageView?
        if (selected != null) {
            missingId = R.id.title
            val title = AppHelpers.findChildViewById(view, R.id.title) as TextView?
            if (title != null) {
                val binding = ClusterItemBinding(view as LinearLayout, selected, title, 0)
                return AppearanceThemeViewHolder(binding, onSelect)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AppearanceThemeViewHolder
        val deviceUiTheme: UiTheme = getItem(position) as UiTheme
        val isSelected: Boolean = this.selectedTheme == deviceUiTheme
        val binding: ClusterItemBinding = viewHolder.binding
        (binding.label as TextView).setText(when (deviceUiTheme) {
            UiTheme.SYSTEM -> R.string.Settings_Appearance_System
            UiTheme.LIGHT -> R.string.Settings_Appearance_Light
            UiTheme.DARK -> R.string.Settings_Appearance_Dark
        })
        (binding.firstItem as ImageView).setVisibility(if (isSelected) 0 else 4)
        (binding.rootView as LinearLayout).setOnClickListener(ClickActionListener(8, viewHolder, deviceUiTheme))
    }

    init {
        // Row order is fixed as SYSTEM, LIGHT, DARK, and the default selection is the first entry.
        val deviceOptions = arrayOf(UiTheme.SYSTEM, UiTheme.LIGHT, UiTheme.DARK)
        submitList(deviceOptions.asList())
        selectedTheme = deviceOptions[0]
    }
}
