package account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.s
import androidx.fragment.app.t0_2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChangePasswordFragment : s() {

    @Inject
    lateinit var screenViewTracker: t0_2

    override fun I(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This runs each time the view is created, so coming back to this fragment reports the
        // screen view again.
        screenViewTracker.a(this, "AccountChangePassword")
        return ComposeView(Z())
            .apply {
                // The composition is disposed when the view tree lifecycle is destroyed, not when
                // the view detaches.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    ChangePasswordScreen(this@ChangePasswordFragment)
                }
            }
    }
}
