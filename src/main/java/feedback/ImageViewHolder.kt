package feedback

import android.view.View
import android.widget.ImageView
import app.binding.ClusterItemBinding

/** The views of one screenshot cell of the feedback grid: the cell itself and its image. */
class ImageViewHolder(binding: ClusterItemBinding) {
    val itemView: View = binding.root

    /** The binding's first item, which must be the ImageView. */
    val imageView: ImageView = binding.firstItem as ImageView
}
