/*
 * Supplies ShareCodeActivity's view binding or its ViewModel lookup pieces, selected by caseIndex:
 * 0 binding, 1 factory, 2 store, other extras. The return type is Any, so callers must cast.
 */
package app.sharecode

import net.dalnora.app.R
import net.dalnora.app.databinding.ActivityShareCodeBinding
import net.dalnora.app.ui.sharecode.ShareCodeActivity

class ShareCodeActivityViewProvider(private val activity: ShareCodeActivity, private val caseIndex: Int) :
    () -> Any {

    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                val layoutInflater = activity.layoutInflater
                // The layout is inflated without a parent and not attached, so the caller has to
                // set the bound root as content.
                val view = layoutInflater.inflate(R.layout.activity_share_code, null, false)
                ActivityShareCodeBinding.bind(view)
            }
            1 -> activity.defaultViewModelProviderFactory
            2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
