package exitflow

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.dalnora.app.R
import uimodifier.invokeComposable
import util.Modifier2

/** The program's merged screen parts of the onboarding steps. */
object ExitReason {
    /**
     * The privacy step's illustration (the content of privacy.ContentLambda kinds 0 and 4) in [modifier]; the art is
     * a placeholder. [changed] holds the modifier's change flags in bits 1–3.
     */
    @JvmStatic
    fun PrivacyIllustration(modifier: Modifier2, composer: s, changed: Int) {
        invokeComposable(composer) {
            Image(painterResource(R.drawable.ic_onboarding_privacy), null, Modifier.size(120.dp).then(modifier))
        }
    }
}
