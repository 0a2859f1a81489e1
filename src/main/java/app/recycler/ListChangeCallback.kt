/*
 * Reacts to AsyncListDiffer list updates by invoking the held callback: kind 0 calls it only when
 * the list size changed, and any other kind calls it on every update.
 */
package app.recycler

import androidx.recyclerview.widget.AsyncListDiffer
import app.itemlist.ListActionCallback
import app.ui.func.ThunkFunction

class ListChangeCallback(val kind: Int, val callback: ThunkFunction<*>) : AsyncListDiffer.ListListener<Any?> {
    override fun onCurrentListChanged(previousList: List<Any?>, currentList: List<Any?>) {
        when (kind) {
            0 -> {
                val listCallback = this.callback as ListActionCallback
                // For example, replacing 3 items with 3 others makes no call, while going from 3
                // items to 4 does.
                if (previousList.size != currentList.size) {
                    listCallback.invoke()
                }
            }

            else -> {
                // ItemListAdapter passes a plain lambda here, so it is called as the ThunkFunction it is.
                val listCallback = this.callback
                listCallback.invoke()
            }
        }
    }
}
