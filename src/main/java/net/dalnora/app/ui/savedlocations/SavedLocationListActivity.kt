/*
 * Shows the saved locations in a list and lets the user open the add/edit screen from the
 * empty-state button or the add button. Dependencies are injected from the application's component
 * when a context first becomes available, inside super.onCreate, so onCreate can use them only
 * after that call. Each change to the view model's savedLocations LiveData is passed to a
 * SavedLocationListCallback, and the adapter shares a separate callback built when the activity is
 * constructed.
 */
package net.dalnora.app.ui.savedlocations

import android.os.Bundle
import android.widget.Button
import androidx.activity.viewModels
import androidx.fragment.app.t0_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.transition.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding.SavedLocationListBinding
import app.divider.DividerDecoration
import app.async2.PaddingInsetsLambda
import javax.inject.Inject
import androidx.lifecycle.ViewModelProvider
import app.compat2.ViewModelFactoryHelpers
import app.component.AppComponent
import app.di.ComponentManager
import injection.GeneratedComponentOwner
import net.dalnora.app.MainApplication
import app.savedlocations.list.OpenAddEditClickListener
import app.savedlocations.list.SavedLocationAdapter
import app.savedlocations.list.SavedLocationListCallback
import app.savedlocations.list.SavedLocationsViewModel
import app.window.WindowUtils

@AndroidEntryPoint
class SavedLocationListActivity : BaseActivity(), GeneratedComponentOwner {
    @Volatile
    private var componentManager: ComponentManager? = null
    private val lock = Any()
    private var injected = false

    /** The fields are injected when a context is first available, during super.onCreate. */
    init {
        // The outer check on injected skips locking once injection is done. The inner check, under
        // the lock, keeps a second listener call from injecting twice.
        addOnContextAvailableListener {
            if (!injected) {
                synchronized(lock) {
                    if (!injected) {
                        ((application as MainApplication).component as AppComponent).injectSavedLocationListActivity(this)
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

    private val viewModel by viewModels<SavedLocationsViewModel>()

    /**
     * The binding is inflated on first access, which is setContentView in onCreate.
     * LazyThreadSafetyMode.NONE skips synchronization, so read it only from the main thread.
     */
    val binding: SavedLocationListBinding by lazy(LazyThreadSafetyMode.NONE) {
        SavedLocationListBinding.inflate(layoutInflater)
    }

    /**
     * The injection in the init listener sets this field, so reading it before super.onCreate
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var screenViewTracker: t0_2
    internal lateinit var adapter: SavedLocationAdapter
    private val savedLocationClickHandler = SavedLocationListCallback(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        // This call must come first, because it fires the context-available listener that injects
        // screenViewTracker, which is read just below.
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        screenViewTracker.a(this, "SavedLocationList")
        setUpNavigationAsBack()

        WindowUtils.applyInsets(binding.mainContent, PaddingInsetsLambda(1))
        WindowUtils.applyInsets(binding.toolbar, PaddingInsetsLambda(2))

        adapter = SavedLocationAdapter(savedLocationClickHandler)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerDecoration(this).also { it.skipLast = true })

        (binding.emptyState.button as Button).setOnClickListener(OpenAddEditClickListener(this, 0))

        binding.addButton.setOnClickListener(OpenAddEditClickListener(this, 1))

        val savedLocationsObserver = SavedLocationListCallback(this, 1)
        // The observer is bound to this activity's lifecycle, so updates arrive only while it is
        // started and stop once it is destroyed.
        viewModel.savedLocations.observe(this) { locations ->
            savedLocationsObserver(locations)
        }
    }
}
