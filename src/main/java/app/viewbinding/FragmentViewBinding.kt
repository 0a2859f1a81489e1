package app.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment property holding the view binding of the fragment's view, made by [bind] from the view
 * on first read and dropped when the view is destroyed, so a new view gets a new binding. Reading
 * it while the fragment has no view fails.
 */
fun <T : Any> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindingProperty(this, bind)

/** The property behind [viewBinding]. */
class FragmentViewBindingProperty<T : Any>(
    private val fragment: Fragment,
    private val bind: (View) -> T,
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        val view = fragment.requireView()
        val viewLifecycle = fragment.viewLifecycleOwner.lifecycle
        val created = bind(view)
        binding = created
        viewLifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            },
        )
        return created
    }
}
