/*
 * Runs a search for a new item of the given tutorial type. onCreate attaches and starts the
 * injected coordinator, hands the tutorial type from the launch intent to the view model, then
 * starts the search. While the screen is visible, the shared scan pauser stays paused. onStop
 * stops the search before resuming the scan pauser, and onDestroy detaches the coordinator.
 */
package net.dalnora.app.ui.add.dalnora

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import net.dalnora.app.R
import javax.inject.Inject
import app.transition.BaseActivity
import net.dalnora.logging.Logger

class AddDalnoraActivity : BaseActivity() {
    // The toolbar views of activity_simple_center, looked up once the layout is set.
    private val toolbar: androidx.appcompat.widget.Toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!


    @Inject
    lateinit var coordinator: AddDalnoraCoordinator
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first use, so viewModelFactory must already be injected by then.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(AddDalnoraViewModel::class.java)
    }

    companion object {
        fun createIntent(context: Context, tutorialType: TutorialType): Intent =
            Intent(
                context,
                AddDalnoraActivity::class.java
            ).apply {
                // Stored as a Parcelable under the same key that the tutorialType property reads
                // back.
                putExtra("extra_tutorial_type", tutorialType as Parcelable)
            }
    }


    override fun getScreenName(): String = "AddDalnora"

    /**
     * Read lazily from the launch intent. The cast fails if the activity was started without the
     * extra that createIntent adds.
     */
    private val tutorialType: TutorialType
            by lazy { intent.getParcelableExtra<Parcelable>("extra_tutorial_type") as TutorialType }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_center)

        setSupportActionBar(toolbar)

        // Attach comes before start, and onDestroy detaches with null so the coordinator drops
        // this activity.
        coordinator.attach(this)
        coordinator.start()
        Logger.debug(logTag, "Start search")
        // The tutorial type is set before startSearch so the search runs for that type.
        viewModel.setTutorialType(tutorialType)
        viewModel.startSearch()
    }

    override fun onStart() {
        super.onStart()
        // Paused while this screen is visible and resumed in onStop, after the search has been
        // stopped.
        mAppDirector.scanPauser.pause()
    }

    override fun onStop() {
        super.onStop()
        Logger.debug(logTag, "Cancel search")
        viewModel.stopSearch()

        mAppDirector.scanPauser.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        coordinator.attach(null)
    }

    override fun onBackPressed() {
        // Stops the search without calling super, so back does not close the activity here.
        viewModel.stopSearch()
    }
}
