package guides

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dimens.Spacing
import net.dalnora.app.R
import uimodifier.invokeComposable

/**
 * The image at the top of a beginner's guide page, called with the composer and the changed
 * flags. It scrolls at half the speed of the page's [scroll]. [kind] picks the page: 1 locating
 * with the system's own app, 2 firmware update, 3 referral.
 */
class GuideImage(private val scroll: ScrollState, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val image = when (kind) {
            1 -> R.drawable.ic_find_with_dalnora
            2 -> R.drawable.ic_fw_upgrade_avaliable
            3 -> R.drawable.ic_share
            else -> throw AssertionError(kind)
        }
        invokeComposable(composer as s) {
            Image(painterResource(image), null,
                Modifier.fillMaxWidth().padding(Spacing.large.dp).graphicsLayer { translationY = scroll.value / 2f })
        }
        return Unit
    }
}
