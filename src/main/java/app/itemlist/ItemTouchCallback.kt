/*
 * Lets the user drag item rows up and down to reorder them, with no swipe action. During a drag,
 * onMove only animates the adapter's rows and records the first source position and latest target
 * position in two fields. clearView then applies the single net move to a copy of the adapter's
 * current list and hands the result to the adapter's itemCallback as a ReorderItems action.
 * onChildDraw raises the dragged row above its siblings and stores its original elevation in a
 * view tag, which clearView restores and clears, so each drag starts from a clean state.
 */
package app.itemlist

import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import net.dalnora.app.R

/**
 * Callback enabling drag-to-reorder in the item list.
 */
class ItemTouchCallback(private val adapter: ItemListAdapter) : ItemTouchHelper.Callback() {

    /**
     * Both fields stay at NO_POSITION between drags; clearView resets them after each gesture.
     */
    private var fromPosition: Int = RecyclerView.NO_POSITION
    private var toPosition: Int = RecyclerView.NO_POSITION

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) : Int {

        // item views can be dragged up and down
        if (viewHolder is LoadingViewHolder) {
            viewHolder.itemView.apply {

                backgroundTintList = ContextCompat.getColorStateList(context, R.color.list_divider)
                elevation = 0f
                translationZ = 0.1f
                outlineProvider = null
            }
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        return 0
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {

        val startPos = fromPosition
        // Only the first move of a gesture records the source position, because clearView resets
        // it afterwards, while toPosition is overwritten on every step.
        if (startPos == RecyclerView.NO_POSITION) {
            fromPosition = viewHolder.bindingAdapterPosition
        }

        val endPos = target.bindingAdapterPosition
        toPosition = endPos

        // method returns true if the viewHolder was moved to a new position
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        adapter.notifyItemMoved(from, to)

        // Always true, so ItemTouchHelper treats each step as a completed move and keeps dragging
        // from the new slot.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // swiping not enabled
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {

        // restore old elevation
        viewHolder.itemView.apply {
            // This is the elevation onChildDraw saved before raising the row; the tag is cleared
            // so the next drag saves it again.
            val prevElevation = getTag(R.id.item_touch_helper_previous_elevation) as? Float
            if (prevElevation != null) {
                ViewCompat.setElevation(this, prevElevation)
            }
            setTag(R.id.item_touch_helper_previous_elevation, null)

            translationX = 0f
            translationY = 0f
        }

        // if a viewHolder is moved to a new position -> inform the adapter about the change
        val startPos = fromPosition
        val endPos = toPosition
        if (startPos != RecyclerView.NO_POSITION && endPos != RecyclerView.NO_POSITION) {
            adapter.apply {

                listUpdatesEnabled = true

                // The net move is applied once to a copy of the list: for [A, B, C] with startPos
                // 0 and endPos 2, removing A gives [B, C] and inserting at 2 gives [B, C, A].
                val items = ArrayList(listHolder.currentList)
                items.add(endPos, items.removeAt(startPos))

                itemCallback.invoke(ReorderItems(ArrayList(items.map { (it as deviceinfo.DalnoraInfoWithIconAndLocationType).itemInfo })))
            }
        }

        viewHolder.itemView.backgroundTintList = null
        fromPosition = RecyclerView.NO_POSITION
        toPosition = RecyclerView.NO_POSITION
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,  dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        viewHolder.itemView.apply {

            // set soft elevation to the active item so that it is rendered over the other items
            if (isCurrentlyActive) {
                // The tag check makes the elevation be computed once per drag instead of on every
                // frame.
                if (getTag(R.id.item_touch_helper_previous_elevation) == null) {
                    val originalElevation = ViewCompat.getElevation(this)
                    var highestElevationInList = 0f
                    for (i in 0 until recyclerView.childCount) {
                        val child = recyclerView.getChildAt(i)
                        if (child !== this) {
                            val childElevation = ViewCompat.getElevation(child)
                            if (childElevation > highestElevationInList) {
                                highestElevationInList = childElevation
                            }
                        }
                    }
                    // With siblings at elevations 2 and 4, the dragged row is set to 5 so it draws
                    // above all of them.
                    ViewCompat.setElevation(this, highestElevationInList + 1f)
                    setTag(R.id.item_touch_helper_previous_elevation, originalElevation)
                }
            }

            translationX = dX
            translationY = dY

            // Once the finger lifts, translationZ is zeroed while the row settles back into place.
            if (!isCurrentlyActive) {
                translationZ = 0.0f
            }
        }
    }
}
