/*
 * Hosts a RingtoneListFragment for the device id read through chipoloIdExtra, inside a shared
 * layout whose toolbar is hidden. The activity owns this screen's ComponentManager, which is
 * created lazily under a lock. componentManager() exposes that manager to the hosted fragment.
 * onCreate adds the fragment only when none is found, passing the id as an argument.
 */
package net.dalnora.app.ui.ringtones

import android.os.Bundle
import android.view.View
import app.transition.BaseActivity
import com.google.android.play.core.appupdate.b_2
import dagger.hilt.android.AndroidEntryPoint
import app.binding.SimpleActivityBinding
import extras.chipoloIdExtra
import app.navigation.FragmentNavigator
import net.dalnora.domain.dalnora.DalnoraId
import app.jobs.RingtoneListFragment
import androidx.lifecycle.ViewModelProvider
import app.compat2.ViewModelFactoryHelpers
import app.component.AppComponent
import app.di.ComponentManager
import injection.GeneratedComponentOwner
import callbacks.ComponentManagerHolder
import net.dalnora.app.MainApplication

@AndroidEntryPoint
internal class RingtonesActivity : BaseActivity(), GeneratedComponentOwner, ComponentManagerHolder {
    @Volatile
    private var componentManager: ComponentManager? = null
    private val lock = Any()
    private var injected = false

    /** The fields are injected when a context is first available, during super.onCreate. */
    init {
        // Injects fields once, checking the flag both outside and inside the lock.
        addOnContextAvailableListener {
            if (!injected) {
                synchronized(lock) {
                    if (!injected) {
                        ((application as MainApplication).component as AppComponent).injectBaseActivity(this)
                        injected = true
                    }
                }
            }
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelpers.createActivityViewModelFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Lazily creates the manager once and returns its component.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) componentManager = ComponentManager(this)
            }
        }
        return componentManager!!.component()
    }

    /** The manager of this screen's component, which the hosted Hilt fragment builds its own from. */
    override fun componentManager(): Any {
        // Makes sure the manager exists before returning it, so a caller never gets null even if
        // it runs before any generatedComponent call.
        generatedComponent()
        return componentManager!!
    }


    private val binding by lazy(LazyThreadSafetyMode.NONE) { SimpleActivityBinding.inflate(layoutInflater) }
    private val dalnoraId: DalnoraId by lazy { chipoloIdExtra() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.visibility = View.GONE

        // The lookup uses the fragment's class name as its tag. A new fragment is built only when
        // nothing is registered under that tag, so one already held by the fragment manager is not
        // added a second time.
        if (supportFragmentManager.findFragmentByTag(RingtoneListFragment::class.java.name) == null) {
            // Building the arguments below is the first access to dalnoraId, which reads the id at
            // that point.
            val fragment = RingtoneListFragment()
            // The id travels under the "dalnora-id" key, which must match the key the fragment
            // reads.
            fragment.arguments = b_2.q("dalnora-id" to dalnoraId)
            FragmentNavigator.showFragment(this, fragment)
        }
    }
}
