/*
 * Appearance settings screen listing themes in a RecyclerView. The adapter starts with the theme
 * read from the repository. Tapping a row marks it, applies it to the app at once and then stores
 * it through the view model. Fields are injected inside super.onCreate, before onCreate's body
 * reads screenViewTracker.
 */
package net.dalnora.app.ui.settings.appearance

import androidx.lifecycle.ViewModelProvider
import app.compat2.ViewModelFactoryHelpers
import app.component.AppComponent
import app.di.ComponentManager
import injection.GeneratedComponentOwner
import net.dalnora.app.MainApplication
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.updatePadding
import androidx.fragment.app.t0_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ToolbarListBinding
import app.window.WindowUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.transition.BaseActivity
import appearance2.AppearanceSettingsAdapter
import appearance2.AppearanceSettingsViewModel
import appearance2.applyDeviceUiTheme
import app.divider.DividerDecoration

@AndroidEntryPoint
class AppearanceSettingsActivity : BaseActivity(), GeneratedComponentOwner {
	@Volatile
	private var componentManager: ComponentManager? = null
	private val lock = Any()
	/**
	 * Stops a second injection; a caller that passed the outer check tests it again inside the
	 * lock.
	 */
	private var injected = false

	/** The fields are injected when a context is first available, during super.onCreate. */
	init {
		addOnContextAvailableListener {
			if (!injected) {
				synchronized(lock) {
					if (!injected) {
						((application as MainApplication).component as AppComponent).injectAppearanceSettingsActivity(this)
						injected = true
					}
				}
			}
		}
	}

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

	@Inject
	lateinit var screenViewTracker: t0_2

	internal val viewModel: AppearanceSettingsViewModel by viewModels()
	private val binding by lazy(LazyThreadSafetyMode.NONE) {
		ToolbarListBinding.inflate(layoutInflater)
	}
	/**
	 * Lazy, so the click lambda can refer to the adapter it belongs to; the lambda runs only on a
	 * click, after the adapter exists.
	 */
	internal val adapter: AppearanceSettingsAdapter by lazy {
		AppearanceSettingsAdapter { theme ->
			// The list and the app's theme change before the choice is stored (as the appearance
			// kind of ReceiverDispatcher did), so the screen changes at once.
			adapter.selectedTheme = theme
			// Every row is redrawn, so the old choice loses its mark and the new one gains it.
			adapter.notifyDataSetChanged()
			applyDeviceUiTheme(theme)
			viewModel.setTheme(theme)
		}
	}

	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
		setContentView(binding.rootLayout)
		screenViewTracker.a(this, "AppearanceSettings")
		setUpNavigationAsBack()

		WindowUtils.attachInsetsListener(binding.toolbar) { view, insets ->
			view.updatePadding(top = insets.top)
		}

		// Bottom padding keeps the last rows clear of the bottom inset.
		binding.recyclerView.run {
			WindowUtils.attachInsetsListener(this) { view, insets ->
				view.updatePadding(bottom = insets.bottom)
			}
			layoutManager = LinearLayoutManager(context)
			// The qualified this picks the activity's adapter; unqualified, the run block would
			// assign the RecyclerView's own adapter property to itself.
			adapter = this@AppearanceSettingsActivity.adapter
			addItemDecoration(DividerDecoration(context))
		}

		adapter.run {
			// The stored theme marks the current row before the first draw; a tap later replaces
			// it.
			selectedTheme = viewModel.appearanceSettingsRepository.getDeviceUiTheme()
			notifyDataSetChanged()
		}
	}
}
