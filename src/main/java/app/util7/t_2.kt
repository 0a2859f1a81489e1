package app.util7

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.places.internal.ge0

/** Fragment helpers of the program. */
object t_2 {
    /**
     * A view-binding holder for [fragment] (read through ge0.w): the binding is made by [binder] from
     * the fragment's view on first read and dropped when that view is destroyed.
     */
    @JvmStatic
    fun M(fragment: Fragment, binder: dn.c_2): ge0 {
        val holder = ge0(fragment, { view: View -> binder.h(view) }, null, 0)
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            holder.k0 = null
                        }
                    })
                }
            }
        })
        return holder
    }
}
