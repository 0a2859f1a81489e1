/*
 * Adapts the privacy-policy navigation destination to a four-argument function. For kind 0, invoke
 * casts the stored values to the back, continue and terms-link actions, reads a PrivacyPolicy
 * route from the back-stack entry, and calls showScreen with the route's title and nav-icon flag;
 * any other kind throws NoWhenBranchMatchedException.
 */
package privacy

import addflow.TermsLinkAction
import androidx.compose.runtime.s
import animation.TransitionScope
import app.destination.PrivacyPolicy
import app.flow2.ContinueAction
import app.ui.func.QuaternaryFunction
import app.ui.func.ThunkFunction
import nav.BackstackEntry

@Suppress("UNCHECKED_CAST")
class NavDestinationLambda : QuaternaryFunction<Any, Any, Any, Any, Any> {

  val kind: Int

  val first: Function<*>

  val second: Function<*>

  val extra: Any

  /**
   * This constructor takes extra first, while the other takes it last, so callers choose one by
   * argument types and order.
   */
  constructor(extra: Any, first: Function<*>, second: ThunkFunction<Unit>, kind: Int) {
    this.kind = kind
    this.extra = extra
    this.first = first
    this.second = second
  }

  constructor(first: Function<*>, second: Function<*>, extra: ThunkFunction<Unit>, kind: Int) {
    this.kind = kind
    this.first = first
    this.second = second
    this.extra = extra
  }

  override operator fun invoke(p1: Any, p2: Any, p3: Any, p4: Any): Any {
    when (kind) {
      0 -> {
        val onBackClick = extra as ThunkFunction<Unit>
        val onContinueClick = first as ContinueAction
        val onTermsAndPrivacyClick = second as TermsLinkAction
        val scope = p1 as TransitionScope
        val backStackEntry = p2 as BackstackEntry
        val composer = p3 as s
        val changed = p4 as Int
        val route = com.bumptech.glide.c_2.F(backStackEntry, PrivacyPolicy::class) as PrivacyPolicy
        // Passes 0 as the change flags, so showScreen tests every parameter itself instead of
        // relying on bits from the caller.
        showScreen(
          route.screenTitle,
          route.showNavIcon,
          onBackClick,
          onContinueClick,
          onTermsAndPrivacyClick,
          composer,
          0,
        )
        return Unit
      }

      // Kinds 1-7 and 9-13, kind 8 with the constructor that sets it, and the old else branch (kind 14 and above) are in
      // NavDestinationLambdaUnbuiltKinds.kt: no file constructs them, and their screens are missing.
      else -> throw NoWhenBranchMatchedException()
    }
  }
}
