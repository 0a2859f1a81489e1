/*
 * Shows CustomizeLabelFragment inside the activity_simple layout under a toolbar with the
 * customize title. Callers build the launch Intent with Launcher.createIntent, which stores the
 * label id as an extra. onCreate reads that id back and passes it to
 * CustomizeLabelFragment.newInstance.
 */
package net.dalnora.app.ui.settings.customize.label

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.dalnora.app.R
import net.dalnora.app.R.id as ViewIds
import net.dalnora.app.util.ToolbarHelper
import app.transition.BaseActivity
import net.dalnora.app.ui.util.FragmentHelper

class CustomizeLabelActivity : BaseActivity() {

    /**
     * Evaluated on first access, which happens in onCreate. An Intent built without createIntent
     * has no extra, so the id is -1.
     */
    private val labelId by lazy {
        intent.getLongExtra(Launcher.LABEL_ID, -1)
    }

    override fun getScreenName() = "CustomizeLabel"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_simple)

        setSupportActionBar(findViewById(ViewIds.toolbar))
        ToolbarHelper.setTitle(this, R.string.Customize_ScreenTitle)

        initBaseViews()

        // A fragment is added only when FragmentHelper reports none, so a recreated activity does
        // not get a second copy on top of the one Android restores.
        if (!FragmentHelper.isFragmentAdded(this)) {
            FragmentHelper.addFragment(this, CustomizeLabelFragment.newInstance(labelId))
        }
    }


    companion object Launcher {

        private const val LABEL_ID = "label_id"

        /**
         * This is the only place that writes LABEL_ID, which keeps the key private to this class.
         */
        fun createIntent(context: Context, labelId: Long): Intent {
            val intent = Intent(context, CustomizeLabelActivity::class.java)
            intent.putExtra(LABEL_ID, labelId)
            return intent
        }

    }


}
