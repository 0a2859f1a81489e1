package androidx.lifecycle

import android.view.View
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The program's merged lifecycle helpers: the scopes tied to a view model or a lifecycle owner,
 * the saved state handle of a view model's creation extras, the owners kept on a view tree, and
 * a flow observed as LiveData. Each one hands over to the lifecycle library's own function.
 */
object a1_2 {

    /** Scope of the view model, cancelled when the view model is cleared. */
    @JvmStatic
    fun j(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** Scope of the owner's lifecycle, cancelled when the lifecycle is destroyed. */
    @JvmStatic
    fun h(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    /** Saved state handle for the view model being created with these extras. */
    @JvmStatic
    fun c(extras: CreationExtras): SavedStateHandle = extras.createSavedStateHandle()

    /** Lifecycle owner set on this view or the nearest parent, if any. */
    @JvmStatic
    fun f(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()

    /** Sets the lifecycle owner of the view tree rooted at this view. */
    @JvmStatic
    fun m(view: View, owner: LifecycleOwner?) = view.setViewTreeLifecycleOwner(owner)

    /** View model store owner set on this view or the nearest parent, if any. */
    @JvmStatic
    fun g(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()

    /** Sets the view model store owner of the view tree rooted at this view. */
    @JvmStatic
    fun n(view: View, owner: ViewModelStoreOwner?) = view.setViewTreeViewModelStoreOwner(owner)

    /** LiveData that collects the flow in the given context while it has active observers. */
    @JvmStatic
    fun <T> a(flow: Flow<T>, context: CoroutineContext): LiveData<T> = flow.asLiveData(context)
}
