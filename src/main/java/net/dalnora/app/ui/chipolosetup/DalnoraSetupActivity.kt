/*
 * Runs a two-step setup flow. ChooseTagFragment is shown first, and when it reports a tag through
 * onTagChosen, NameDalnoraFragment is pushed in its place. When naming finishes, onNameSet routes
 * either to the beginners' guide or to the main screen. onBackStackChanged keeps the toolbar title
 * matched to whichever of the two fragments is on top, so going back restores the first step's
 * title. The dalnora id and tutorial type arrive as intent extras written by createIntent, and
 * they are read lazily on first use.
 */
package net.dalnora.app.ui.chipolosetup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import net.dalnora.app.R
import net.dalnora.app.ui.add.dalnora.TutorialType
import app.transition.BaseActivity
import net.dalnora.app.ui.guide.beginners.BeginnersGuideActivity
import net.dalnora.app.ui.main.base.DalnoraActivity
import net.dalnora.app.ui.util.FragmentHelper
import net.dalnora.model.model.Dalnora

class DalnoraSetupActivity : BaseActivity(), FragmentManager.OnBackStackChangedListener, ChooseTagFragment.TagSelectedListener, NameDalnoraFragment.NameListener {
    // The toolbar views of activity_simple_center, looked up once the layout is set.
    private val toolbar: androidx.appcompat.widget.Toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
    private val toolbarTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.toolbarTitle)!!


    /**
     * Reads as 0 when the extra is absent. The value is only passed on to ChooseTagFragment.
     */
    private val dalnoraId by lazy { intent.getLongExtra("extra_dalnora_id", 0L) }
    /**
     * The cast throws if the extra is missing or of another type, so this screen must be started
     * with an intent from createIntent. It is first read in onNameSet, and only on the guide
     * branch.
     */
    private val tutorialType by lazy { intent.getParcelableExtra<Parcelable>("extra_tutorial_type") as TutorialType }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_simple_center)
        setSupportActionBar(toolbar)
        toolbarTitle.setText(R.string.AddDalnora_TagSelect_Title)
        supportActionBar?.apply { a(false) }

        goToFindLostDalnora()

        supportFragmentManager.a(this)
        // Adds the first step only when FragmentHelper reports no fragment yet, so the start step
        // is not added a second time over fragments already present.
        if (!FragmentHelper.hasFragment(this)) {
            FragmentHelper.addFragment(this, ChooseTagFragment.newInstance(dalnoraId, false))
        }
    }

    override fun onBackStackChanged() {
        // Any fragment other than these two leaves the toolbar as it is.
        when (val currentFragment = FragmentHelper.currentFragment(this)) {
            is ChooseTagFragment -> {
                toolbarTitle.setText(R.string.AddDalnora_TagSelect_Title)
                supportActionBar?.apply { a(false) }
            }
            is NameDalnoraFragment -> {
                toolbarTitle.setText(R.string.AddDalnora_Setup_NameTitle)
                supportActionBar?.apply { a(true) }
            }
        }
    }

    override fun onTagChosen(dalnora: Dalnora) {
        // Shows the naming step for the chosen dalnora. The title then changes in
        // onBackStackChanged.
        FragmentHelper.showFragment(this, NameDalnoraFragment.newInstance(dalnora), 0, true)
    }

    override fun onNameSet(dalnora: Dalnora) {
        // The beginners' guide opens only for a dalnora with a non-zero id when exactly one
        // dalnora is counted. Otherwise the flow goes to the main screen.
        if (dalnora.id != 0L && director.chipolos().count() == 1) {
            startActivity(BeginnersGuideActivity.createIntent(this, dalnora.id, tutorialType))
            closeScreen()
            return
        }

        val intent = DalnoraActivity.newAddedIntent(this, true)
        // CLEAR_TASK together with NEW_TASK removes every activity of the current task, so going
        // back from the main screen does not return into this setup.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        launchActivity(intent, 4)
    }

    override fun getScreenName() = "DalnoraSetup"

    companion object IntentFactory {
        /**
         * The extra keys must match the ones the lazy dalnoraId and tutorialType properties read.
         */
        fun createIntent(context: Context, dalnoraId: Long, tutorialType: TutorialType): Intent {
            val intent = Intent(context, DalnoraSetupActivity::class.java)
            intent.putExtra("extra_dalnora_id", dalnoraId)
            intent.putExtra("extra_tutorial_type", tutorialType)
            return intent
        }
    }
}
