/*
 * Shows a three-step battery replacement tutorial for one dalnora, with the text and pictures
 * chosen by the dalnora's product model. The activity injects its fields through the application
 * component the first time a context is available. It builds its component manager lazily on
 * request, and both steps use double-checked locking on one shared lock object. onCreate sets the
 * layout, registers renderState on the view model's state, then asks the view model to load the
 * dalnora named in the intent. renderState closes the screen when no dalnora arrives; otherwise it
 * fills the steps through showSteps.
 */
package net.dalnora.app.ui.battery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import app.transition.BaseActivity
import app.battery.SettingsViewModel
import app.dalnora.connection.DalnoraModel
import app.dalnora.info.DalnoraInfo
import chipoloproduct.KnownProduct
import net.dalnora.app.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityBatteryTutorialBinding
import app.holder.ObjectHolder
import app.window.attachInsetsListener
import insets.pushBottomEdge
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE
import net.dalnora.app.ui.enums.ActivityOpenedFrom
import net.dalnora.domain.dalnora.DalnoraId
import androidx.lifecycle.ViewModelProvider
import app.compat2.ViewModelFactoryHelpers
import app.component.AppComponent
import app.di.ComponentManager
import injection.GeneratedComponentOwner
import net.dalnora.app.MainApplication

@AndroidEntryPoint
internal class BatteryTutorialActivity : BaseActivity(), GeneratedComponentOwner {
    @Volatile
    private var componentManager: ComponentManager? = null
    private val lock = Any()
    /**
     * Set under the lock once injection has run, so the context listener injects at most once even
     * if it fires again.
     */
    private var injected = false

    /** The fields are injected when a context is first available, during super.onCreate. */
    init {
        addOnContextAvailableListener {
            if (!injected) {
                synchronized(lock) {
                    if (!injected) {
                        ((application as MainApplication).component as AppComponent).injectBatteryTutorialActivity(this)
                        injected = true
                    }
                }
            }
        }
    }

    /**
     * viewModels() uses this factory by default, so SettingsViewModel is built through the
     * helper's factory, which wraps the superclass's factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelpers.createActivityViewModelFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) componentManager = ComponentManager(this)
            }
        }
        // The second null check under the lock ensures only the first caller constructs the
        // manager; every later call reuses it.
        return componentManager!!.component()
    }

    /**
     * Reading this before injection has run throws UninitializedPropertyAccessException. onCreate
     * only reads it after super.onCreate.
     */
    @Inject
    lateinit var dalnoraEventsLogger: ObjectHolder

    /**
     * NONE mode does no locking. The binding is inflated on first access, which is setContentView
     * in onCreate, and every later access returns that same instance.
     */
    private val binding by lazy(NONE) {
        ActivityBatteryTutorialBinding.inflate(layoutInflater)
    }

    private val viewModel: SettingsViewModel by viewModels()
    private val dalnoraId by lazy {
        // This is null when the intent carries no EXTRA_DALNORA_ID, and that null is passed on to
        // loadDalnora.
        intent.getParcelableExtra<DalnoraId>(EXTRA_DALNORA_ID)
    }
    /**
     * Null when the extra is missing. A non-null value of another type makes the cast throw
     * ClassCastException.
     */
    private val openedFrom by lazy {
        intent.getSerializableExtra(EXTRA_OPENED_FROM) as ActivityOpenedFrom?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUpNavigationAsBack()

        binding.closeButton.attachInsetsListener(pushBottomEdge)
        binding.nextButton.attachInsetsListener(pushBottomEdge)

        // The observer is registered before loadDalnora, so the state produced by that load
        // reaches renderState.
        viewModel.state.observe(this, ::renderState)
        viewModel.loadDalnora(dalnoraId)

        // Only NotificationButton logs an event. A plain Notification open and a missing extra
        // both do nothing.
        when (openedFrom) {
            ActivityOpenedFrom.NotificationButton -> {
                dalnoraEventsLogger.logEvent("battery_low_from_notification_button")
            }

            ActivityOpenedFrom.Notification -> {
            }

            null -> {
            }
        }
    }

    /**
     * Shows the battery steps of the loaded dalnora's model: open, replace, close, each with its
     * picture. Without a dalnora the screen closes. POP has a battery cover, ONE (and PLUS) its own
     * replace step, SHAKE and CLASSIC the classic steps; other models keep the layout's defaults.
     * The toolbar shows the dalnora's name.
     */
    private fun renderState(state: Any?) {
        // A non-null state that is not a DalnoraInfo makes this cast throw. A null state finishes
        // the activity before any view is touched, so the toolbar title is not set.
        val dalnora = state as DalnoraInfo?
        if (dalnora == null) {
            finish()
            return
        }
        // A product that is not a KnownProduct yields a null model, which falls to the else
        // branch.
        val model = (dalnora.product as? KnownProduct)?.model
        // Example: a SHAKE dalnora gets the classic replace description, the shared close
        // description and the three classic pictures. A POP gets the battery-cover texts and its
        // own pictures instead.
        when (model) {
            DalnoraModel.POP -> showSteps(
                R.string.BatteryTutorial_DalnoraWithBatteryCover_RemoveBattery_Description,
                R.string.BatteryTutorial_DalnoraWithBatteryCover_ReplaceBatteryAndCloseDalnora_Description,
                R.drawable.ic_battery_tutorial_dalnora_pop_step_one,
                R.drawable.ic_battery_tutorial_dalnora_pop_step_two,
                R.drawable.ic_battery_tutorial_dalnora_pop_step_three,
            )
            DalnoraModel.ONE, DalnoraModel.PLUS -> showSteps(
                R.string.BatteryTutorial_DalnoraOne_Replace_Battery_Description,
                R.string.BatteryTutorial_CloseDalnora_Description,
                R.drawable.ic_battery_tutorial_dalnora_one_step_one,
                R.drawable.ic_battery_tutorial_dalnora_one_step_two,
                R.drawable.ic_battery_tutorial_dalnora_one_step_three,
            )
            DalnoraModel.SHAKE, DalnoraModel.CLASSIC -> showSteps(
                R.string.BatteryTutorial_DalnoraClassic_Replace_Batttery_Description,
                R.string.BatteryTutorial_CloseDalnora_Description,
                R.drawable.ic_battery_tutorial_dalnora_classic_step_one,
                R.drawable.ic_battery_tutorial_dalnora_classic_step_two,
                R.drawable.ic_battery_tutorial_dalnora_classic_step_three,
            )
            else -> {
            }
        }
        // Runs for every non-null dalnora, including models that match no branch above.
        binding.toolbar.title = dalnora.name
    }

    /**
     * Step one's text is the same open description for every model; only the replace and close
     * texts and the three pictures vary. Every parameter is a resource id passed straight to its
     * view.
     */
    private fun showSteps(replaceText: Int, closeText: Int, stepOneImage: Int, stepTwoImage: Int, stepThreeImage: Int) {
        binding.descriptionStepOne.setText(R.string.BatteryTutorial_HowToOpen_Description)
        binding.descriptionStepTwo.setText(replaceText)
        binding.descriptionStepThree.setText(closeText)
        binding.imageStepOne.setImageResource(stepOneImage)
        binding.imageStepTwo.setImageResource(stepTwoImage)
        binding.imageStepThree.setImageResource(stepThreeImage)
    }

    companion object {
        // The keys app.battery.IntentExtrasProvider reads.
        const val EXTRA_DALNORA_ID = "extra_dalnora_id"
        const val EXTRA_OPENED_FROM = "openedFrom"

        /**
         * dalnoraId is non-null here, so an intent built this way always carries EXTRA_DALNORA_ID.
         * openedFrom may be null, and the when in onCreate has a branch for a null value.
         */
        fun createIntent(context: Context, dalnoraId: DalnoraId, openedFrom: ActivityOpenedFrom?): Intent =
            Intent(context, BatteryTutorialActivity::class.java)
                .putExtra(EXTRA_DALNORA_ID, dalnoraId)
                .putExtra(EXTRA_OPENED_FROM, openedFrom as Parcelable?)
    }
}
