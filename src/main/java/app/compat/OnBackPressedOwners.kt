/*
 * Finds the SessionProvider owner for the current composition by trying three sources in order. It
 * first reads the value provided under LocalOnBackPressedDispatcherOwner, then walks up from the
 * current view looking for a tagged owner, then unwraps the context chain for a context that is
 * itself a SessionProvider. It returns null only when all three sources come up empty.
 */
package app.compat

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewParent
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.s
import app.guide.actions.LazyInitializer
import app.lifecycle.SessionProvider
import net.dalnora.app.R

object OnBackPressedOwners {
    @JvmField
    public val LocalOnBackPressedDispatcherOwner = c0_2(LazyInitializer(6))

    public fun getOnBackPressedDispatcherOwner(
        currentById: s
    ): SessionProvider? {
        var localValue = currentById.j(
            LocalOnBackPressedDispatcherOwner
        ) as SessionProvider?
        if (localValue == null) {
            currentById.Y(1208426157)
            var view = currentById.j(t4.l0_2.f) as View?
            // Walk up the view tree until an owner is tagged on a view.
            while (true) {
                if (view != null) {
                    val tag = view.getTag(
                        R.id.view_tree_on_back_pressed_dispatcher_owner
                    )
                    // A tag of any other type counts as absent, so the walk moves on to the parent
                    // view.
                    localValue = if (tag is SessionProvider) tag else null
                    if (localValue != null) {
                        break
                    }
                    val parent: ViewParent? = com.bumptech.glide.d_2.s(view)
                    // A parent that is not a View ends the walk, because the next pass sees a null
                    // view and sets localValue to null.
                    view = if (parent is View) parent else null
                    continue
                }
                localValue = null
                break
            }
            currentById.p(false)
        } else {
            currentById.Y(1208423708)
            currentById.p(false)
        }
        if (localValue == null) {
            currentById.Y(1208428160)
            var found: Context? = null
            var context = currentById.j(t4.l0_2.b) as Context
            // Unwrap context wrappers until one is an owner.
            while (context is ContextWrapper) {
                if (context is SessionProvider) {
                    found = context
                    break
                }
                context = context.getBaseContext()
            }
            val owner: SessionProvider? =
                found as SessionProvider?
            currentById.p(false)
            return owner
        }
        currentById.Y(1208423789)
        currentById.p(false)
        return localValue
    }
}
