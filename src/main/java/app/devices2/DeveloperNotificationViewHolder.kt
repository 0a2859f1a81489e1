package app.devices2

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailListBinding
import app.viewmodel.dalnora.ChooseTagHandler

class DeveloperNotificationViewHolder(
    val binding: DetailListBinding,
    callback: ChooseTagHandler
) : RecyclerView.ViewHolder(binding.rootView as LinearLayout) {

    val callback: Function1<*, *> = callback

    companion object {
        const val ITEM_TYPE = 0
    }
}
