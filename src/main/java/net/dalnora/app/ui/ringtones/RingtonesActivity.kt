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

@AndroidEntryPoint
internal class RingtonesActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { SimpleActivityBinding.inflate(layoutInflater) }
    private val dalnoraId: DalnoraId by lazy { chipoloIdExtra() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.visibility = View.GONE

        // The fragment is only added when none tagged with its class name is found. After
        // recreation the restored fragment is reused instead of being stacked a second time.
        if (supportFragmentManager.findFragmentByTag(RingtoneListFragment::class.java.name) == null) {
            val fragment = RingtoneListFragment()
            // The id travels under the "dalnora-id" key, which must match the key the fragment
            // reads.
            fragment.arguments = b_2.q("dalnora-id" to dalnoraId)
            FragmentNavigator.showFragment(this, fragment)
        }
    }
}
