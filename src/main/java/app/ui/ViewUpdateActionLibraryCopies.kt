// Copies of library internals that no code of the program calls, moved out of ViewUpdateAction.kt; left out of the build.
package app.ui

import android.os.Parcelable
import android.util.SparseArray

class ViewUpdateAction(val holder: FactoryViewHolder, val id: Int) : () -> Any {
    override operator fun invoke(): Any = when(id) {
        0 -> {
            holder.layoutNode.invalidate()
            Unit
        }
        1 -> {
            // The update is observed only while the holder has an update block, is attached, and
            // still parents its view. POST_UPDATE posts the update to the holder's handler.
            if (holder.hasUpdateBlock && holder.isAttachedToWindow && holder.view.parent === holder) {
                InteropViewHolder.snapshotObserver(holder).observer
                    .observeReads(holder, ViewLambdaA.POST_UPDATE, holder.update)
            }
            Unit
        }
        2 -> {
            // Saves the view hierarchy state into a new array and returns it.
            val array = SparseArray<Parcelable>()
            holder.typedView.saveHierarchyState(array)
            array
        }

        3 -> {
            val view = holder.typedView
            // The release block runs before afterRelease.
            holder.releaseBlock(view)
            FactoryViewHolder.afterRelease(holder)

            Unit
        }

        4 -> {
            val view = holder.typedView
            holder.resetBlock(view)
            Unit
        }
        else -> {
            val view = holder.typedView
            holder.updateBlock(view)
            Unit
        }
    }
}
