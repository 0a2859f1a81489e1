/*
 * A Compose screen showing one Dalnora, whose ID and start point come from the fragment arguments.
 * Attaching wraps the base context and fetches the screen-view tracker from the fragment's
 * component. onCreateView builds a themed ComposeView. That view records a screen view and renders
 * the content with both arguments and a view model shared with the hosting activity. Because
 * onCreateView reads the tracker, attach must already have run.
 */
package app.dalnora.detail2

import app.analytics.ScreenViewTracker
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import checks.Conditions as UiHelpers
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.location.b_2
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import callbacks.GeneratedComponent
import composable.ComposableContent
import app.dalnora.sync.SubprocessContent
import app.di.FragmentComponentManager
import app.di.FragmentContextWrapper
import component.FragmentComponentImpl
import app.mainscreen.MainLayoutViewModel
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.StartedFrom
import net.dalnora.domain.dalnora.DalnoraId
import strategy.CompositionStrategies
import app.theme2.AppTheme as ChipoloColors
import app.exec.ComposeHelpers
import app.dalnora.detail.DalnoraDetailFragmentComponent as DalnoraDetailFragmentInjector

/**
 * Compose-based detail screen for one Dalnora, with its dependencies taken from a per-fragment
 * component.
 */
class DalnoraDetailFragment : Fragment(), GeneratedComponent {
    /**
     * The wrapper that getContext returns. It is built only once, by ensureContextWrapper, and is
     * never rebuilt on a later attach.
     */
    private var hiltContext: FragmentContextWrapper? = null
    /**
     * Volatile so that the unlocked first read in generatedComponent sees a manager fully
     * published by another thread.
     */
    @Volatile private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    /**
     * Holds the result of g4_2.L for the base context. When it is true, getContext keeps returning
     * the wrapper even after super.getContext() is null.
     */
    private var contextWrapped = false
    /**
     * Ensures the tracker is fetched once, although both onAttach overloads may run during one
     * attach.
     */
    private var injected = false
    /**
     * Reading this before onAttach throws UninitializedPropertyAccessException.
     */
    private lateinit var screenViewLogger: ScreenViewTracker

    /**
     * Read on first access. requireArguments throws IllegalStateException if no arguments are set,
     * and the !! throws if the "dalnora_id" entry is absent.
     */
    private val dalnoraIdArg: DalnoraId by lazy {
        b_2.d0(requireArguments(), "dalnora_id", DalnoraId::class.java)!! as DalnoraId
    }

    /**
     * Same lazy lookup for the "arg_started_from" entry, and it fails the same way if the entry is
     * missing.
     */
    private val startedFromArg: StartedFrom by lazy {
        b_2.d0(requireArguments(), "arg_started_from", StartedFrom::class.java)!! as StartedFrom
    }

    // Scoped to the hosting activity.
    private val viewModel: MainLayoutViewModel by ViewModelLazy(
        MainLayoutViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )

    /**
     * Returns null only while no base context exists and none was ever marked wrapped; otherwise
     * it returns the wrapper, not the base context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextWrapped) return null
        ensureContextWrapper()
        return hiltContext
    }

    /**
     * AndroidX's onAttach(Context) calls this overload when the fragment is hosted by an activity,
     * so the injected flag stops a second fetch.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Fails if the fragment is re-attached to a different activity, since the existing wrapper
        // would still point at the first one.
        UiHelpers.checkCondition(
            hiltContext == null || FragmentComponentManager.unwrapContext(hiltContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        if (!injected) {
            injected = true
            // Throws ClassCastException if the component is not of these types.
            screenViewLogger = ((generatedComponent() as DalnoraDetailFragmentInjector) as FragmentComponentImpl)
                .singletonComponent.screenViewLogger()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        if (!injected) {
            injected = true
            screenViewLogger = ((generatedComponent() as DalnoraDetailFragmentInjector) as FragmentComponentImpl)
                .singletonComponent.screenViewLogger()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireContext goes through the overridden getContext, so the view gets the wrapper.
        val composeView = ComposeView(requireContext())
        composeView.setViewCompositionStrategy(CompositionStrategies.DISPOSE_ON_LIFECYCLE)
        composeView.setContent(SubprocessContent(80368525, true) { composer: androidx.compose.runtime.s, changed: Int ->
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                ChipoloColors.AppTheme(false, ComposableContent.composableLambda(1494575772, { innerComposer: androidx.compose.runtime.s, innerChanged: Int ->
                    if (innerComposer.P(innerChanged and 1, (innerChanged and 3) != 2)) {
                        val rememberedFonts = ComposeHelpers.rememberPreloadedFonts(emptyArray(), innerComposer)
                        // Uses screenViewLogger, set in onAttach.
                        ComposeHelpers.TrackScreenView(rememberedFonts, screenViewLogger, innerComposer, 0)
                        // The two lazy arguments are first resolved here, during composition.
                        g4_2.b(rememberedFonts, screenViewLogger, dalnoraIdArg, startedFromArg, viewModel, null, innerComposer, 0)
                    } else {
                        innerComposer.S()
                    }
                    Unit
                }, composer), composer, 48)
            } else {
                composer.S()
            }
            Unit
        })
        return composeView
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val base = super.onGetLayoutInflater(savedInstanceState)
        // Every inflater this fragment hands out is bound to a FragmentContextWrapper around the
        // base inflater.
        return base.cloneInContext(FragmentContextWrapper(base, this))
    }

    override fun generatedComponent(): Any {
        // Double-checked locking so the component manager is created only once.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // The manager is never null here, because the block above assigns it.
        return componentManager!!.getValue()
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        // Wraps the default factory for this fragment's own view models. The activity-scoped
        // viewModel property uses the activity's factory instead.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
    }

    /**
     * Both fields are set together, only on the first call.
     */
    private fun ensureContextWrapper() {
        if (hiltContext == null) {
            hiltContext = FragmentContextWrapper(super.getContext(), this)
            contextWrapped = g4_2.L(super.getContext())
        }
    }
}
