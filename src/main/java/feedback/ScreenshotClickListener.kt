package feedback

import android.view.View

class ScreenshotClickListener(val adapter: ScreenshotsAdapter, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Removes the screenshot whose position is stored in the button's tag
            0 -> {
                adapter.images.removeAt(view.tag as Int)
                // Refreshes the whole grid, because every later image shifts down one position.
                adapter.notifyDataSetChanged()
            }
            else -> adapter.onAddImage.invoke()
        }
    }
}
