/*
 * Adapts one-argument callbacks to a shared function object: invoke casts target and param
 * according to kind and returns Unit. Kind 8 sets the share screen's toolbar title, sheet header
 * and button text from product details. Kind 11 passes a HostDestroyObserver wrapping the target
 * through the parameter's l().a. Kind 27 maps the parameter into a SwitchLiveData.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks2

import androidx.lifecycle.a0_2
import net.dalnora.app.R
import app.dalnora.info.DalnoraInfo
import chipoloproduct.KnownProduct
import chipoloproduct.UnknownProduct
import com.google.android.libraries.places.internal.ge0
import app.binding2.HostDestroyObserver
import app.livedata.SwitchLiveData
import app.sharecode.ShowNewShareCodeFragment

/** Single-argument callback whose behaviour is selected by [kind]; [target] is the captured receiver. */
class CallbackDispatcher(val target: Any?, val kind: Int) : (Any?) -> Any?, dn.c_2 {

    /**
     * The extra argument is dropped, and kind comes first here, unlike in the primary constructor.
     */
    constructor(kind: Int, target: Any?, extra: Any?) : this(target, kind)

    /**
     * Forwards to invoke, so both entry points share the same dispatch.
     */
    override fun h(p1: Any?): Any? = invoke(p1)

    override fun invoke(param: Any?): Any? {
        // Any kind other than 8, 11 or 27 throws NoWhenBranchMatchedException.
        when (kind) {
            8 -> {
                val fragment = target as ShowNewShareCodeFragment
                // A null param fails at the non-null assertion below with a NullPointerException.
                val details = param as DalnoraInfo?
                val labels = when (details!!.product) {
                    is KnownProduct -> Triple(
                        fragment.v(R.string.Sharing_ShareButtonTitle),
                        fragment.v(R.string.Sharing_Dalnora),
                        fragment.v(R.string.Sharing_Dalnora_Description)
                    )
                    is UnknownProduct -> {
                        // Each of the three format strings receives this name as its only
                        // argument.
                        val name = details.product.name
                        Triple(
                            fragment.w(arrayOf<Any?>(name), R.string.Sharing_ShareButtonTitle_Format),
                            fragment.w(arrayOf<Any?>(name), R.string.Sharing_Item_Format),
                            fragment.w(arrayOf<Any?>(name), R.string.Sharing_Item_Description_Format)
                        )
                    }
                }
                val (title, header, description) = labels
                fragment.binding.shareToolbar.setTitle(title)
                fragment.binding.shareSheetHeader.setText(header)
                fragment.binding.button.setText(description)
                return Unit
            }
            11 -> {
                val client = target as ge0
                (param as a0_2).l().a(HostDestroyObserver(client))
                return Unit
            }
            27 -> {
                val liveData = target as SwitchLiveData
                liveData.updateValue(liveData.mapper.apply(param))
                return Unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
