/*
 * Hosts the label-adding flow, starting from an intro fragment with the screen kept on. Fragments
 * move the flow on through three calls: openQrScanner stacks the scanner fragment,
 * openUrlAndFinish opens a link and closes, and restartMainActivity replaces the task with a fresh
 * main activity. Back is swallowed while the scanner fragment reports that it cannot go back.
 */
package net.dalnora.app.ui.add.label

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import net.dalnora.app.R
import app.transition.BaseActivity
import net.dalnora.app.ui.util.FragmentHelper
import net.dalnora.app.ui.main.base.DalnoraActivity
import app.social.LinkOpener

class AddLabelActivity : BaseActivity() {
    // The toolbar views of activity_simple_center, looked up once the layout is set.
    private val toolbar: androidx.appcompat.widget.Toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
    private val toolbarTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.toolbarTitle)!!


    companion object {
        fun createIntent(context: Context): Intent = Intent(context, AddLabelActivity::class.java)
    }

    override fun getScreenName(): String = "AddLabel"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_simple_center)

        setSupportActionBar(toolbar)
        toolbarTitle.setText(R.string.AddLabel_ScanQrCode_Title)

        setUpNavigationAsBack()

        // Kept on for the whole activity, including scanning, so the display does not time out.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The intro is added only when no fragment is present yet, so a recreated activity does
        // not get a second intro.
        if (!FragmentHelper.hasFragment(this)) {
            FragmentHelper.showFragment(this, AddLabelIntroFragment.newInstance())
        }
    }

    fun openQrScanner() {
        FragmentHelper.addFragment(this, QrScannerFragment.newInstance(), 0, true)
    }

    fun openUrlAndFinish(url: String) {
        LinkOpener.openUrl(this, url)
        finish()
    }

    fun restartMainActivity() {
        // Clear-task plus new-task replaces the whole task with the main activity, so back cannot
        // return into this flow. The current activity then finishes with its exit transition.
        startActivityWithTransition(
            DalnoraActivity.newIntent(this, true).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            },
            4
        )
        finishWithTransition()
    }

    override fun onBackPressed() {
        val activeFragment = FragmentHelper.getCurrentFragment(this)

        // Back is ignored while the scanner says it cannot go back. Otherwise normal back handling
        // applies.
        if (activeFragment is QrScannerFragment && !activeFragment.canGoBack()) return

        super.onBackPressed()
    }
}
