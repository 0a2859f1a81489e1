package app.dalnora.detail

import app.ui.func.ThunkFunction

import com.google.android.gms.location.b_2

import net.dalnora.app.ui.mainscreen.item.detail.dalnora.StartedFrom
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Type 0 reads the DalnoraId under arg_dalnora_id. Any other type reads the StartedFrom under
 * arg_started_from. A null result throws NullPointerException through !!.
 */
class ArgumentProvider(val owner: DalnoraDetailFragment, val type: Int) : ThunkFunction<Any?> {

    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                val fragment = owner
                b_2.d0(fragment.requireArguments(), "arg_dalnora_id", DalnoraId::class.java)!!
            }
            else -> {
                val dalnoraDetailFragment = owner
                b_2.d0(dalnoraDetailFragment.requireArguments(), "arg_started_from", StartedFrom::class.java)!!
            }
        }
    }

}
