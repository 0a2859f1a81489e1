package app.setup

import android.content.Context
import android.os.Build
import android.view.View
import app.ui.util2.isNightMode
import net.dalnora.app.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.view.WindowInsetsControllerCompat

class FoundBottomSheetDialog(
    context: Context,
    style: Int,
) : BottomSheetDialog(context, style) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The window exists only once the dialog is attached, so insets are set up here and not in
        // the constructor.
        window?.let { window ->
            com.google.android.play.core.appupdate.b_2.z0(window, false)
            // The library's controller picks the implementation for the SDK level: 35 and up, 30
            // and up, or older.
            val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
            // The flag follows the theme: true in day mode, false in night mode.
            windowInsetsController.isAppearanceLightStatusBars = !context.isNightMode()
        }

        // The sheet container stops applying system-window padding itself, so content can draw
        // behind the system bars.
        findViewById<View>(R.id.container)?.fitsSystemWindows = false
    }
}
