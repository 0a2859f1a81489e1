/*
 * Measures three children picked by tag (Google button, email button and divider) and sums their
 * heights into one layout as wide as a_2.h(constraints). Both buttons are measured at one shared
 * width.
 */
package sociallogin

import androidx.compose.runtime.e0_2
import kotlin.math.max
import app.units.a_2
import app.units.b_2
import app.dalnora.core.a0_2
import app.dalnora.core.s0_2
import app.dalnora.core.t0_2
import app.dalnora.core.u0_2
import app.dalnora.core.v0_2

internal object SocialLogInButtonsLayout : t0_2 {
    override fun b(scope: v0_2, measurables: List<s0_2>, constraints: Long): u0_2 {

        // first throws NoSuchElementException when no child has the tag, so all three tags must be
        // present.
        val googleMeasurable = measurables.first { a0_2.h(it) == "GoogleSocialLogInButton" }
        val emailMeasurable = measurables.first { a0_2.h(it) == "ContinueWithEmailButton" }

        // The shared width is the larger of the two o values, capped by a_2.h(constraints). For
        // example, 180 and 240 with a cap of 200 give 200.
        val buttonWidthPx = max(googleMeasurable.o(a_2.g(constraints)), emailMeasurable.o(a_2.g(constraints)))
            .coerceAtMost(a_2.h(constraints))
        val googlePlaceable = googleMeasurable.q(b_2.b(buttonWidthPx, 0, 13))
        val emailPlaceable = emailMeasurable.q(b_2.b(buttonWidthPx, 0, 13))
        val dividerPlaceable = measurables.first { a0_2.h(it) == "Divider" }
            .q(constraints)

        val layoutHeight = googlePlaceable.Y + dividerPlaceable.Y + emailPlaceable.Y
        val layoutWidth = a_2.h(constraints)

        return scope.B(
            layoutWidth, layoutHeight, emptyMap(), e0_2(layoutWidth, googlePlaceable, dividerPlaceable, emailPlaceable)
        )
    }
}
