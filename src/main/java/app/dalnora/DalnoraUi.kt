package app.dalnora

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import net.dalnora.app.ui.customviews.SnackbarFactory

/** The screens' shared UI helpers. */
object DalnoraUi {

    /**
     * A snackbar with the string [message] on [view] (the screen's root), returned unshown so the
     * caller can add a callback before show(). Long, so a screen's error can be read.
     */
    @JvmStatic
    fun makeSnackbar(view: View, @StringRes message: Int): Snackbar =
        SnackbarFactory.make(view, message, Snackbar.LENGTH_LONG)
}
