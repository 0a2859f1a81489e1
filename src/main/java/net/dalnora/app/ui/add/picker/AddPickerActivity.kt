/*
 * Runs the first step of adding an item. A product picker comes first, and a second picker or a
 * model picker can be stacked on the fragment back stack; the top fragment sets the toolbar title.
 * Choosing a tutorial product launches AddDalnoraActivity with its tutorial type. If support,
 * location, Bluetooth or network checks fail, the CyteRiaActivity request screen opens first, with
 * the tutorial type packed as pending data, and onActivityResult picks the flow up again. The
 * exiting and startedNext flags let onStop tell a cancel apart from a back exit or a forward step,
 * so a back exit is not tracked twice.
 */
package net.dalnora.app.ui.add.picker

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import net.dalnora.app.R
import javax.inject.Inject
import net.dalnora.app.analytics.tracking.AddPickerTracker
import net.dalnora.app.device.DeviceUtils
import net.dalnora.app.util.LocationUtils
import net.dalnora.app.util.BluetoothUtils
import app.social.LinkOpener
import net.dalnora.model.util.NetworkUtils
import app.transition.BaseActivity
import net.dalnora.app.ui.util.FragmentHelper
import net.dalnora.app.ui.add.dalnora.AddDalnoraActivity
import net.dalnora.app.ui.add.dalnora.TutorialType
import net.dalnora.app.ui.add.label.AddLabelActivity
import net.dalnora.app.ui.assistant.CyteRiaActivity

class AddPickerActivity : BaseActivity(), DalnoraPickerScreen.DalnoraPickerListener,
    ModelPickerScreen.ModelPickerListener, ProductPickerScreen.ProductPickerListener,
    FragmentManager.OnBackStackChangedListener {
    // The toolbar views of activity_simple_center, looked up once the layout is set.
    private val toolbar: androidx.appcompat.widget.Toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
    private val toolbarTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.toolbarTitle)!!

    /**
     * Set only by exitWithTracking and never cleared, since finish follows. It stops onStop from
     * recording a second cancel after back has already tracked one.
     */
    private var exiting: Boolean = false

    /**
     * Set when this activity starts another one to move forward, so onStop does not count that as a
     * cancel. Cleared again in onStart.
     */
    private var startedNext: Boolean = false

    @Inject
    lateinit var addPickerTracker: AddPickerTracker

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, hideBuyButton: Boolean = false): Intent =
            Intent(context, AddPickerActivity::class.java)
                .apply { putExtra("extra_hide_buy_button", hideBuyButton) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_center)

        setSupportActionBar(toolbar)
        toolbarTitle.setText(R.string.AddDalnora_ProductPicker_Title)
        supportActionBar?.a(true)

        setUpNavigationAsBack()

        // Registered here and removed in onDestroy, so onBackStackChanged keeps the title in step
        // with the top fragment.
        supportFragmentManager.addOnBackStackChangedListener(this)

        // The picker is added only when no fragment exists yet, so a recreated activity does not
        // stack a second picker.
        if (!FragmentHelper.hasFragment(this)) {
            val hideBuyButton = intent.getBooleanExtra("extra_hide_buy_button", false)
            FragmentHelper.showFragment(this, ProductPickerScreen.newInstance(hideBuyButton))
            if (!hideBuyButton) LinkOpener.warmUp(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // Returning to the foreground, for example from a launched activity, clears the flag so a
        // later exit can count as a cancel again.
        startedNext = false
    }

    override fun onStop() {
        super.onStop()
        // Leaving from the product picker by any route other than back or moving forward, such as
        // home or another app, counts as a cancel.
        if (!exiting && !startedNext && FragmentHelper.getCurrentFragment(this) is ProductPickerScreen) {
            addPickerTracker.trackCancelled()
        }
    }

    override fun getScreenName(): String = "AddPicker"

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onBackPressed() {
        // Back on the product picker closes the activity and tracks a cancel. On a deeper picker,
        // back pops the stack instead.
        if (FragmentHelper.getCurrentFragment(this) is ProductPickerScreen) {
            exitWithTracking()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBackStackChanged() {
        val activeFragment = FragmentHelper.getCurrentFragment(this)
        // Other fragments match no branch, so the title stays unchanged. For example, a model
        // picker opened for a product shows "picker title - product name", while one opened with
        // no product shows the picker title alone.
        when {
            activeFragment is ProductPickerScreen -> toolbarTitle.setText(
                R.string.AddDalnora_ProductPicker_Title
            )
            activeFragment is DalnoraPickerScreen -> toolbarTitle.setText(
                R.string.AddDalnora_DalnoraPicker_Title
            )
            activeFragment is ModelPickerScreen -> {
                activeFragment.modelProduct?.let {
                    toolbarTitle.text =
                        getString(R.string.AddDalnora_DalnoraPicker_Title) + " - " + getString(it.nameRes)
                } ?: toolbarTitle.setText(
                    R.string.AddDalnora_DalnoraPicker_Title
                )
            }
        }
    }

    /**
     * A selection from the second picker is tracked by its tracking name, then follows the same
     * add path as a tutorial product.
     */
    override fun onDalnoraProductSelected(dalnoraProduct: DalnoraProduct) {
        addPickerTracker.trackProductSelected(dalnoraProduct.trackingName)
        startAddDalnora(dalnoraProduct.tutorialType)
    }

    // region: Dalnora add
    private fun startAddDalnora(tutorialType: TutorialType) {
        // All four checks in canAddDalnora must pass to launch directly. Otherwise request code
        // 544 carries the tutorial type under "tutorial_type" so onActivityResult can resume.
        if (canAddDalnora()) {
            launchAddDalnora(tutorialType)
        } else {
            // Marks this hand-off as a forward step, so onStop does not count it as a cancel.
            startedNext = true
            startActivityForResult(
                CyteRiaActivity.createRequestIntent(
                    this,
                    true,
                    bundleOf("tutorial_type" to tutorialType)
                ),
                544
            )
        }
    }

    private fun launchAddDalnora(tutorialType: TutorialType) {
        startedNext = true
        startActivityWithTransition(
            AddDalnoraActivity.createIntent(this, tutorialType), 1
        )
    }
    // endregion

    // region: Product picker stuff
    override fun openDalnoraPicker() {
        FragmentHelper.addFragment(this, DalnoraPickerScreen.newInstance(), 0, true)
    }

    override fun openDefaultPicker() {
        // The default picker is the model picker with no product, so its title is the plain picker
        // title.
        openModelPicker()
    }

    override fun onProductSelected(product: Product) {
        addPickerTracker.trackProductSelected(product.trackingName)
        // Tutorial products go straight to the add path, while model products first open a model
        // picker for that product.
        when (product) {
            is TutorialProduct -> startAddDalnora(product.tutorialType)
            is ModelProduct -> openModelPicker(product)
        }
    }
    // endregion

    private fun openModelPicker(modelProduct: ModelProduct? = null) {
        FragmentHelper.addFragment(
            this,
            ModelPickerScreen.newInstance(modelProduct),
            0,
            true
        )
    }

    override fun openLabelScreen() {
        startedNext = true
        startActivityWithTransition(AddLabelActivity.createIntent(this), 1)
    }

    /**
     * Called again in onActivityResult, so a RESULT_OK from the request screen cannot launch the
     * add flow on its own.
     */
    private fun canAddDalnora(): Boolean =
        DeviceUtils.isSupported(this) &&
                LocationUtils.isEnabled(this) &&
                BluetoothUtils.isEnabled() &&
                NetworkUtils.isConnected(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The flow resumes only when three things hold: RESULT_OK, the checks now pass, and the
        // pending bundle holds a tutorial type under the key set in startAddDalnora. Otherwise
        // nothing happens and the picker stays open.
        if (requestCode == 544) {
            if (resultCode == RESULT_OK && canAddDalnora()) {
                val pendingTutorialType: TutorialType? =
                    data?.getBundleExtra("extra_pending_data")?.getParcelable("tutorial_type")
                pendingTutorialType?.let { tutorialType ->
                    launchAddDalnora(tutorialType)
                }
            }
        } else {
            // Results for any other request code go to the base class.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun exitWithTracking() {
        // Set before finish so the onStop that follows skips its own cancel tracking.
        exiting = true
        addPickerTracker.trackCancelled()
        finish()
    }
}
