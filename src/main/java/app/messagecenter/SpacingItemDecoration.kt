package app.messagecenter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    val horizontalSpacing: Int,
    val verticalSpacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the first item also gets spacing above it.
        when (parent.getChildAdapterPosition(view)) {
            // Position 0 gets vertical spacing above and below. Any other result, including
            // NO_POSITION (-1), gets spacing only below.
            0 -> outRect.top = verticalSpacing
                .also { outRect.bottom = it }
            else -> outRect.bottom = verticalSpacing
        }
        outRect.right = horizontalSpacing
        outRect.left = horizontalSpacing
    }

}
