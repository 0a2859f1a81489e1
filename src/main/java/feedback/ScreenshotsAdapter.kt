/*
 * Backs the screenshot grid with one cell per image plus a trailing add cell, capped at three
 * cells in total. getItemViewType sends image positions to a layout holding the image and a remove
 * button, and all other positions to the add-button layout. getView tells recycled views of the
 * two kinds apart by the tag each carries. Clicks go to ScreenshotClickListener, which either
 * removes an image by its position tag or calls onAddImage.
 */
package feedback

import actions.AddImageAction
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ClusterItemBinding
import net.dalnora.app.R
import app.ui.func.ThunkFunction
import androidx.viewbinding.ViewBindings as ViewFinder

class ScreenshotsAdapter(images: ArrayList<Any>, onAddImage: AddImageAction) : BaseAdapter() {
    /**
     * ScreenshotClickListener removes entries from this list directly. Each image entry must be a
     * Bitmap, since getView casts it.
     */
    val images: MutableList<Any> = images
    val onAddImage: ThunkFunction<*> = onAddImage

    override fun getCount(): Int {
        // With 0 images there is 1 cell, the add cell. With 2 images there are 3 cells. With 3 or
        // more images there are 3 cells and no add cell, since every shown position is below
        // images.size.
        return minOf(images.size + 1, 3)
    }

    override fun getItem(position: Int): Any {
        // Positions at or past images.size are the add cell, returned as the string "add".
        return if (position < images.size) images[position] else "add"
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getViewTypeCount(): Int {
        // Must cover the two values getItemViewType returns: 0 for an image and 1 for the add
        // cell.
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < images.size) 0 else 1
    }

    override fun getView(position: Int, rawView: View?, parent: ViewGroup): View {
        var view = rawView
        if (getItemViewType(position) == 0) {
            // A recycled view is reused only if its tag is an ImageViewHolder. Otherwise the image
            // layout is inflated and bound afresh.
            val viewHolder = if (view == null || view.tag !is ImageViewHolder) {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.screenshots_item_image, parent, false)
                // missingId tracks the lookup in progress, so the exception names the first view
                // that was not found.
                var missingId = R.id.imageViewHolder
                val imageView = ViewFinder.findChildViewById(itemView, R.id.imageViewHolder) as ImageView?
                var removeButton: ImageButton? = null
                if (imageView != null) {
                    missingId = R.id.removeImageBtn
                    removeButton = ViewFinder.findChildViewById(itemView, R.id.removeImageBtn) as ImageButton?
                }
                if (imageView == null || removeButton == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                    )
                }
                val layout = itemView as ConstraintLayout
                view = layout
                val rootBinding = ClusterItemBinding(layout, imageView, removeButton, 5)
                val viewHolder = ImageViewHolder(rootBinding)
                viewHolder.itemView.setOnClickListener(ScreenshotClickListener(this, 0))
                view.tag = viewHolder
                viewHolder
            } else {
                val viewHolder = view.tag as ImageViewHolder
                view.setOnClickListener(null)
                viewHolder
            }

            // The position is stored in the item view's tag, which the remove listener reads back
            // as an Int. It is reset on every bind because recycled views move between positions.
            viewHolder.itemView.tag = position
            val bitmap = getItem(position) as Bitmap
            viewHolder.imageView.setImageBitmap(bitmap)
        } else {
            // Image cells always carry a non-null tag, so such a view cannot serve as the add cell
            // and a fresh one is inflated. The add cell's tag is cleared to null so it is
            // recognised when reused.
            if (view == null || view.tag != null) {
                val rootView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.screenshots_item_add_button, parent, false)
                if (rootView == null) {
                    throw NullPointerException("rootView")
                }
                view = rootView as FrameLayout
                view.tag = null
                view.setOnClickListener(ScreenshotClickListener(this, 1))
            }
        }

        return view;
    }
}
