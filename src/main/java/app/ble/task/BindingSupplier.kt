/*
 * Returns a value chosen by index: 0 inflates a SimpleActivityBinding from the activity's layout
 * inflater, 1 calls d, 2 calls h, and any other index calls e.
 */
package app.ble.task

import app.binding.SimpleActivityBinding
import net.dalnora.app.ui.settings.customize.dalnora.CustomizeDalnoraActivity

class BindingSupplier(
    private val activity: CustomizeDalnoraActivity,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? =
        when (index) {
            0 -> SimpleActivityBinding.inflate(activity.layoutInflater)
            1 -> activity.d()
            2 -> activity.h()
            else -> activity.e()
        }
}
