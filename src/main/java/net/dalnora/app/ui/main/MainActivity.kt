/*
 * Entry activity that applies the splash theme and the stored device UI theme, then hands control
 * to the appearance view model's state. Injection runs once, from a context-available listener
 * guarded by a double check on `lock`, and the injection component is created lazily in the same
 * way. onCreate must call super first, because that is when the listener injects
 * widgetEventsLogger. From API 31 the splash theme goes through WindowDecor, and on older versions
 * through TaggedDelegate. A pre-draw listener holds back the first frame, and the state observer
 * receives savedInstanceState so the next step can depend on whether the activity is being
 * restored.
 */
package net.dalnora.app.ui.main

import app.analytics3.AppEventLogger
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import appearance.AppearancePreDrawListener
import appearance.AppearanceViewModel
import app.async2.LambdaDispatcher
import app.async2.TaggedDelegate
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.ViewModelProvider
import app.compat2.ViewModelFactoryHelpers
import app.component.AppComponent
import app.di.ComponentManager
import injection.GeneratedComponentOwner
import net.dalnora.app.MainApplication
import javax.inject.Inject
import appearance2.applyDeviceUiTheme
import app.transition.BaseActivity
import o6.WindowDecor

@AndroidEntryPoint
class MainActivity : BaseActivity(), GeneratedComponentOwner {
    @Volatile
    private var componentManager: ComponentManager? = null
    private val lock = Any()
    private var injected = false

    /** The fields are injected when a context is first available, during super.onCreate. */
    init {
        addOnContextAvailableListener {
            if (!injected) {
                synchronized(lock) {
                    if (!injected) {
                        ((application as MainApplication).component as AppComponent).injectMainActivity(this)
                        injected = true
                    }
                }
            }
        }
    }

    /**
     * Lets view models requested through viewModels() be built with injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelpers.createActivityViewModelFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) componentManager = ComponentManager(this)
            }
        }
        return componentManager!!.component()
    }

    /**
     * Resolved lazily, so it is first created when onCreate reads appearanceSettingsRepository.
     */
    private val viewModel: AppearanceViewModel by viewModels()
    @Inject
    lateinit var widgetEventsLogger: AppEventLogger

    /** Set when the launch went on to onboarding. */
    var onboardingStarted: Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                WindowDecor(this)
            } else {
                TaggedDelegate(this, 5)
            }

            ).applySplashTheme()
        // Applies the stored theme before the first draw, so the first frame uses the chosen
        // theme.
        applyDeviceUiTheme(
            viewModel.appearanceSettingsRepository.getDeviceUiTheme(),
        )
        val content: View = findViewById<View>(android.R.id.content)!!
        // The listener receives the activity and the content view. Its return value decides
        // whether a frame may be drawn.
        content.viewTreeObserver.addOnPreDrawListener(AppearancePreDrawListener(this, content))
        // The observer is bound to this activity's lifecycle and gets savedInstanceState along
        // with each state.
        viewModel.state.observe(this, Observer(LambdaDispatcher(8, this, savedInstanceState)::invoke))
    }
}
