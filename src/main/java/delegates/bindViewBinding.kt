package delegates

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The view binding of this fragment's view, made by [factory] on first read and kept until the
 * view is destroyed, so a recreated view gets a fresh binding. Reading it while the fragment has
 * no view throws IllegalStateException.
 */
fun <T : ViewBinding> Fragment.bindViewBinding(factory: (View) -> T): ReadOnlyProperty<Fragment, T> =
    ViewBindingProperty(this, factory)

private class ViewBindingProperty<T : ViewBinding>(
    private val fragment: Fragment,
    private val factory: (View) -> T,
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        // Each view lifecycle the fragment gets drops the binding when that view is destroyed.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        val view = thisRef.view
            ?: throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
        return factory(view).also { binding = it }
    }
}
