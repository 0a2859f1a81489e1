/*
 * Configuration screen shown when a widget is placed. It lists saved items from ChooserViewModel
 * and passes a selection back to the view model, whose result LiveData decides how the screen
 * closes. The result starts as cancelled and switches to OK with the widget id only when the view
 * model reports true; either way the activity then finishes. Injection runs from a
 * context-available listener, and a lazily built ComponentManager is notified around the framework
 * create and destroy calls. Analytics logs a screen view on each resume and a cancel event on
 * destroy unless a result was delivered.
 */
package net.dalnora.app.ui.appwidget.chooser

import app.util2.AppUtils
import app.savedlocations.list.SavedLocationAdapter
import app.ui.util.logEvent
import android.appwidget.AppWidgetManager
import android.graphics.Color
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import net.dalnora.app.R
import com.google.firebase.analytics.FirebaseAnalytics
import app.di.ComponentManager
import app.binding.FrameListBinding
import app.divider.DividerDecoration
import app.component.AppComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import injection.GeneratedComponentOwner
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.util2.ThemeUtils
import app.analytics3.AppEventLogger
import widgetchooser.ChooserError
import app.widget.chooser.ChooserViewModel
import widgetchooser.LoggedOutState

class DalnoraAppWidgetChooserActivity : AppCompatActivity(), GeneratedComponentOwner {
    init {
        // Fires during the framework onCreate inside performCreate, so the @Inject fields are set
        // before the rest of onCreate reads them.
        addOnContextAvailableListener {
            if (!injected) {
                synchronized(lock) {
                    if (!injected) {
                        ((application as net.dalnora.app.MainApplication).component as AppComponent).injectDalnoraAppWidgetChooserActivity(this)
                        injected = true
                    }
                }
            }
        }
    }

    @Suppress("RedundantVisibilityModifier")
    public companion object {
        /**
         * Equals INVALID_APPWIDGET_ID, so a launch without a widget id extra makes onCreate finish
         * at once.
         */
        public const val DEFAULT_VALUE = AppWidgetManager.INVALID_APPWIDGET_ID
    }

    @Volatile private var component: ComponentManager? = null
    private val lock = Any()
    private var injected = false

    private val viewModel: ChooserViewModel by viewModels()

    /**
     * Lazy because intent cannot be read while the activity is still being constructed.
     */
    private val widgetId by lazy {
        intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, DEFAULT_VALUE)
    }

    /**
     * NONE skips locking, so this must only be touched from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { FrameListBinding.inflate(layoutInflater) }
    @Inject lateinit var widgetEventsLogger: AppEventLogger
    @Inject lateinit var firebaseAnalytics: FirebaseAnalytics

    lateinit var adapter: SavedLocationAdapter

    /**
     * Set only when an OK result is sent; onDestroy reads it to decide whether to log a cancel.
     */
    var resultDelivered = false

    private fun setupEdgeToEdge() {
        val (statusBarStyle, navBarStyle) =
            if (ThemeUtils.isNightMode(this)) {
                SystemBarStyle.dark(Color.TRANSPARENT) to SystemBarStyle.dark(Color.TRANSPARENT)
            } else {
                SystemBarStyle.dark(Color.TRANSPARENT) to
                    SystemBarStyle.light(Color.TRANSPARENT, getColor(R.color.black))
            }

        enableEdgeToEdge(
            statusBarStyle = statusBarStyle,
            navigationBarStyle = navBarStyle
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupEdgeToEdge()
        performCreate(savedInstanceState)

        setContentView(binding.rootFrame)

        // Cancelled is set first so that pressing back, or any early finish, tells the host the
        // widget was not configured.
        setResult(RESULT_CANCELED)
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        adapter = SavedLocationAdapter { dalnora -> viewModel.onDalnoraSelected(dalnora) }
        with(binding.recyclerView) {
            setHasFixedSize(true)
            addItemDecoration(DividerDecoration(this@DalnoraAppWidgetChooserActivity))
            layoutManager = LinearLayoutManager(context)
            adapter = this@DalnoraAppWidgetChooserActivity.adapter
        }

        viewModel.uiState.observe(this) { state ->
            val error = state.error
            if (error != null) {
                showError(error)
            } else {
                adapter.submitList(state.chipolos)
            }
        }
        binding.button.setOnClickListener {
            viewModel.onErrorButtonClicked()
        }
        // A bound widget is reported to the host with its id; any other close leaves the result
        // cancelled.
        viewModel.result.observe(this) { added ->
            if (added) {
                resultDelivered = true
                setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
            }
            finish()
        }

        viewModel.appWidgetId = widgetId
        // A signed-in user gets the list loaded in the view model's scope. Otherwise
        // LoggedOutState is published straight into the UI state for the observer above to render.
        if (AppUtils.isAssigned(viewModel.userSession.accountState)) {
            viewModel.viewModelScope.launch { viewModel.loadChipolos() }
            return
        }
        viewModel.mutableUiState.value = LoggedOutState
    }

    override fun onDestroy() {
        performDestroy()

        if (!resultDelivered) {
            widgetEventsLogger.firebaseAnalytics.logEvent("widget_chooser_cancel")
        }
    }

    override fun onResume() {
        super.onResume()
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_CLASS to "DalnoraAppWidgetChooserActivity",
                FirebaseAnalytics.Param.SCREEN_NAME to "DalnoraAppWidgetChooser"
            )
        )
    }

    fun showError(error: ChooserError) {
        binding.contentRow.visibility = View.GONE
        // The when is exhaustive over ChooserError, so a new constant needs its own text and
        // button pair here. For example, NOT_LOGGED_IN shows the not-logged-in text with a log-in
        // button.
        val (descriptionStringResId, buttonTextStringResId) = when (error) {
            ChooserError.NO_CHIPOLOS -> {
                R.string.dalnora_app_widget_choose_error_no_chipolos to
                    R.string.ActionSheet_CloseButtonTitle
            }
            ChooserError.NOT_LOGGED_IN -> {
                R.string.dalnora_app_widget_choose_error_not_logged_in to
                    R.string.Action_LogIn
            }
        }

        binding.emptyText.setText(descriptionStringResId)
        binding.button.setText(buttonTextStringResId)

        binding.container.visibility = View.VISIBLE
    }

    /**
     * Routes viewModels() through Hilt's activity factory, which wraps the default factory.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any {
        return getComponent().generatedComponent()
    }

    /**
     * Framework onCreate runs first, then the component manager is notified. onCreate calls this
     * after setting up edge-to-edge drawing.
     */
    fun performCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent().onActivityCreated()
    }

    /**
     * Mirrors performCreate: framework teardown runs first, then the component manager is
     * notified.
     */
    fun performDestroy() {
        super.onDestroy()
        getComponent().onActivityDestroyed()
    }

    /**
     * Creates the ComponentManager lazily, with a double check under the shared lock, so every
     * caller gets the same instance.
     */
    fun getComponent(): ComponentManager {
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component = ComponentManager(this)
                }
            }
        }
        return component!!
    }
}
