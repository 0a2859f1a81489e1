/*
 * Produces, on each invoke, one value chosen by caseIndex: a ViewModelProvider.Factory in most
 * cases and a SharedPreferences in case 9. The factory cases read a ViewModelStoreOwner from the
 * LazyValue payload. They prefer that owner's default factory and fall back to the default factory
 * of the fragment held in target. Nothing is cached, so every invoke repeats the lookup. Whoever
 * builds the lambda must pair caseIndex with a target of the matching type, or the cast throws
 * ClassCastException.
 */
package app.devicedetail

import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.ble.task.CustomizeDalnoraFragment
import app.dalnora.detail.DalnoraDetailFragment
import app.devicesettings.CustomizeDeviceFragment
import app.events2.MainSettingsFragment
import app.itemlist.ItemListFragment
import app.jobs.RingtoneListFragment
import app.jobs.RingtoneTransferFragment
import app.lazy.LazyValue
import app.sharecode.ReceivedShareCodeFragment
import app.sharecode.ShowNewShareCodeFragment
import app.ui.func.ThunkFunction
import app.viewmodel.dalnora.ChooseTagFragment
import net.dalnora.app.ui.messagecenter.screen.messagelist.MessageListFragment
import net.dalnora.app.ui.savedlocations.addedit.SavedLocationOnMapFragment
import kotlin.jvm.internal.Lambda

// Zero-argument lambda whose behaviour is selected by caseIndex.
@Suppress("LocalVariableName", "UNCHECKED_CAST", "UNUSED_PARAMETER", "USELESS_CAST")
class DispatchingLambda(
    @kotlin.jvm.JvmField val caseIndex: Int,
    @kotlin.jvm.JvmField val target: Any?,
    @kotlin.jvm.JvmField val payload: Any?,
) : Lambda<Any?>(0), ThunkFunction<Any?> {

    /**
     * Every branch casts payload and target without a check. A null or mismatched argument
     * therefore throws only when invoke runs, not when the lambda is constructed.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            // Example: if the owner implements HasDefaultViewModelProviderFactory, its factory is
            // returned and target is never read. Only an owner without that interface makes the
            // DeviceDetailFragment cast run.
            0 -> return ((payload as LazyValue).value as ViewModelStoreOwner).let { o ->
                (o as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as DeviceDetailFragment).defaultViewModelProviderFactory
            }
            // Cases 1 through 8, 12, 23 and 24 repeat the case 0 logic. They differ only in which
            // fragment class target must be for the fallback.
            1 -> return ((payload as LazyValue).value as ViewModelStoreOwner).let { o ->
                (o as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as CustomizeDeviceFragment).defaultViewModelProviderFactory
            }
            2 -> return ((payload as LazyValue).value as ViewModelStoreOwner).let { o ->
                (o as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as ItemListFragment).defaultViewModelProviderFactory
            }
            3 -> return ((payload as LazyValue).value as ViewModelStoreOwner).let { o ->
                (o as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as MainSettingsFragment).defaultViewModelProviderFactory
            }
            4 -> return ((payload as LazyValue).value as ViewModelStoreOwner).let { o ->
                (o as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as ReceivedShareCodeFragment).defaultViewModelProviderFactory
            }
            5 -> return ((payload as LazyValue).value as ViewModelStoreOwner).let { o ->
                (o as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as ShowNewShareCodeFragment).defaultViewModelProviderFactory
            }
            6 -> return ((payload as LazyValue).value as ViewModelStoreOwner).let { o ->
                (o as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as MessageListFragment).defaultViewModelProviderFactory
            }
            7 -> return ((payload as LazyValue).value as ViewModelStoreOwner).let { o ->
                (o as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as RingtoneListFragment).defaultViewModelProviderFactory
            }
            8 -> return ((payload as LazyValue).value as ViewModelStoreOwner).let { o ->
                (o as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as RingtoneTransferFragment).defaultViewModelProviderFactory
            }
            // Opens the preferences file named by payload with mode 0, which is
            // Context.MODE_PRIVATE. Unlike the other cases, target must be a Context and payload a
            // String here, and no LazyValue is involved.
            9 -> return (target as Context).getSharedPreferences(payload as String, 0)
            12 -> return ((payload as LazyValue).value as ViewModelStoreOwner).let { o ->
                (o as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as SavedLocationOnMapFragment).defaultViewModelProviderFactory
            }
            23 -> return ((payload as LazyValue).value as ViewModelStoreOwner).let { o ->
                (o as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as DalnoraDetailFragment).defaultViewModelProviderFactory
            }
            // Any caseIndex not listed falls to the else branch below, which requires target to be
            // a ChooseTagFragment. That includes 10, 11, 13 to 22, anything above 24 and negative
            // values.
            24 -> return ((payload as LazyValue).value as ViewModelStoreOwner).let { o ->
                (o as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as CustomizeDalnoraFragment).defaultViewModelProviderFactory
            }
            else -> return ((payload as LazyValue).value as ViewModelStoreOwner).let { o ->
                (o as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as ChooseTagFragment).defaultViewModelProviderFactory
            }
        }
    }
}
