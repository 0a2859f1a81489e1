/*
 * Applies system bar insets by kind: kind 0 pads a GoogleMap at top and bottom, and any other kind
 * pads the fragment's view and shrinks its height to fit between the bars.
 */
package net.dalnora.app.ui.savedlocations.addedit

import android.view.View
import com.google.android.gms.maps.GoogleMap
import net.dalnora.app.ui.extension.InitialPadding
import net.dalnora.app.ui.extension.WindowInsetsResult

class WindowInsetsApplier(private val target: Any?, private val kind: Int) :
    (View, WindowInsetsResult, InitialPadding) -> Unit {
    override fun invoke(
        view: View,
        insets: WindowInsetsResult,
        initialPadding: InitialPadding,
    ) = when (kind) {
        0 -> (target as GoogleMap).setPadding(0, insets.top, 0, insets.bottom)
        else -> (target as SavedLocationOnMapFragment).run {
            with(view) {
                // Vertical padding starts from initialPadding, not the current padding, so
                // repeated calls do not stack the insets.
                setPadding(
                    paddingLeft,
                    initialPadding.top + insets.top,
                    paddingRight,
                    initialPadding.bottom + insets.bottom,
                )

                // The height is the root height less both insets; for example, 2000 minus 80 and
                // 120 gives 1800.
                layoutParams.height = binding.root.height - insets.top - insets.bottom
            }
        }
    }
}
