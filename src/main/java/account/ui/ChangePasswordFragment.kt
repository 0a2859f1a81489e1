package account.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.s
import androidx.fragment.app.t0_2
import androidx.lifecycle.l1_2
import app.compat2.ViewModelFactoryHelpers
import app.di.FragmentComponentManager
import app.di.FragmentContextWrapper
import com.google.android.gms.internal.measurement.g4_2
import component.FragmentComponentImpl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChangePasswordFragment : s(), gk.c_2 {

    @Inject
    lateinit var screenViewTracker: t0_2

    // The fragment's component, as the app's other dialog fragments (ChangeFieldFragment) keep it:
    // the tracker is injected on attach and the view models come from the component's factory.
    private var componentContext: FragmentContextWrapper? = null

    /**
     * Volatile so that the double-checked read in c(), done outside the lock, sees a manager
     * another thread has published.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    /**
     * Taken from g4_2.L when the wrapper is first created and never recomputed. When true, r()
     * returns the wrapper even while super.r() is null.
     */
    private var disableGetContextFix: Boolean = false

    private val componentManagerLock: Any = Any()

    private var injected: Boolean = false

    override fun F(activity: Activity) {
        L0 = true
        val context = componentContext
        // The condition holds when no wrapper exists yet, or when the existing one unwraps to this
        // same activity.
        ra.g_2.y(
            context == null || FragmentComponentManager.unwrapContext(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initializeComponentContext()
        inject()
    }

    override fun G(context: Context) {
        super.G(context)
        initializeComponentContext()
        inject()
    }

    override fun I(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        screenViewTracker.a(this, "AccountChangePassword")
        return ComposeView(Z())
            .apply {
                // The composition is disposed only when the view tree's lifecycle is destroyed,
                // not on detach.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    ChangePasswordScreen(this@ChangePasswordFragment)
                }
            }
    }

    override fun M(bundle: Bundle?): LayoutInflater {
        val inflater = super.M(bundle)
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    override fun c(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.getValue()
    }

    override fun d(): l1_2 = ViewModelFactoryHelpers.createFragmentViewModelFactory(this, super.d())

    /**
     * Example: before attach, super.r() is null, so with the flag false this returns null.
     * Otherwise the wrapper is created if needed and returned in place of super.r().
     */
    override fun r(): Context? {
        if (super.r() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.r(), this)
            disableGetContextFix = g4_2.L(super.r())
        }
    }

    private fun inject() {
        if (!injected) {
            injected = true
            // The flag is set first. The cast throws ClassCastException if c() yields another
            // component type.
            screenViewTracker = (c() as FragmentComponentImpl).singletonComponent.screenViewTracker()
        }
    }
}
