/*
 * Holds one row's DetailListBinding and passes the ChooseTagHandler straight through as the row's
 * click callback.
 */
package app.devices2

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailListBinding
import app.lazy.UnitValue
import app.ui.func.UnaryFunction
import app.viewmodel.dalnora.ChooseTagHandler

/**
 * The binding's root view must be a LinearLayout; any other root type throws ClassCastException at
 * construction.
 */
internal class DeveloperNotificationViewHolder(
    val binding: DetailListBinding,
    callback: ChooseTagHandler
) : RecyclerView.ViewHolder(binding.rootView as LinearLayout) {

    // Called with the tag of a tapped row (ClickActionListener kind 0).
    val onItemClick: UnaryFunction<Any?, UnitValue> = callback

    companion object {
        const val ITEM_TYPE = 0
    }
}
