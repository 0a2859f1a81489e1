package app.recycler

import androidx.recyclerview.widget.e_2
import app.coroutines.SwitchedFactory
import app.itemlist.ListActionCallback
import app.ui.func.ThunkFunction

/**
 * Kind 0 fires the callback only when the list size differs. Any other kind fires it on every
 * update, including same-size edits.
 */
class ListChangeCallback(val kind: Int, val callback: ThunkFunction<*>) : e_2<Any?> {
    override fun a(previousList: List<Any?>, currentList: List<Any?>) {
        when (kind) {
            0 -> {
                val listCallback = this.callback as ListActionCallback
                if (previousList.size != currentList.size) {
                    listCallback.invoke()
                }
            }

            else -> {
                val listCallback = this.callback as SwitchedFactory
                listCallback.invoke()
            }
        }
    }
}
