/*
 * Shows one label's details: onCreate reads the label id from the launch intent, passes it to the
 * view model and adds a LabelDetailFragment only when the fragment manager holds none. The
 * activity is also a back-stack listener. Whenever LabelDetailFragment is on top again, it repeats
 * the action bar call made in onCreate.
 */
package net.dalnora.app.ui.detail.label

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import net.dalnora.app.R
import net.dalnora.app.R.id as ViewIds
import app.transition.BaseActivity
import net.dalnora.app.ui.util.FragmentHelper

class LabelDetailViewActivity : BaseActivity(), FragmentManager.OnBackStackChangedListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the lateinit factory is read only when loadLabel first touches the view model, not
     * at construction while the field is still unset.
     */
    private val viewModel: LabelDetailViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(LabelDetailViewModel::class.java)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, labelId: Long): Intent =
            Intent(context, LabelDetailViewActivity::class.java)
                .apply {
                    // This key must match the one read by getLongExtra in onCreate.
                    putExtra("label_id", labelId)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_label_detail_view)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        setUpToolbar()
        supportActionBar?.b(false)

        supportFragmentManager.a(this)

        // A missing extra yields 0, which is passed on as the id.
        viewModel.loadLabel(
            intent.getLongExtra("label_id", 0)
        )

        // Skipping this when a fragment already exists keeps the one restored after recreation
        // instead of stacking a duplicate.
        if (!FragmentHelper.hasFragment(this)) {
            FragmentHelper.showFragment(this, LabelDetailFragment.newInstance())
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Runs on every back-stack change, but acts only when the current fragment is the detail one.
     */
    override fun onBackStackChanged() {
        if (FragmentHelper.currentFragment(this) is LabelDetailFragment) {
            supportActionBar?.b(false)
        }
    }

    override fun getScreenName(): String = "LabelDetail"
}
