package appearance

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import auth.AuthUiState
import net.dalnora.app.ui.main.MainActivity

/**
 * Holds back the first frame of the launch screen, so the splash screen stays up, until its model
 * knows where to go; then it lets drawing go on and removes itself from [content].
 */
class AppearancePreDrawListener(
    private val activity: MainActivity,
    private val content: View,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // The activity's own model: the provider hands back the instance viewModels() made.
        val viewModel = ViewModelProvider(activity)[AppearanceViewModel::class.java]
        if (viewModel.state.value is AuthUiState.Ready) {
            content.viewTreeObserver.removeOnPreDrawListener(this)
            return true
        }
        return false
    }
}
