package pages

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.DalnoraTypography
import app.theme2.LocalDalnoraColors
import app.theme2.LocalDalnoraTypography
import dimens.Spacing
import net.dalnora.app.R
import uimodifier.invokeComposable

/**
 * The pages of the beginner's guide: a close button, then the page's image, title and text, which
 * scroll together by [ScrollState], and the page's button at the bottom. The image and the button
 * are composable lambdas called with the composer and the changed flags.
 */
object GuidePages {
    /** A page whose text is the paragraphs of [descriptions], in order; a null one is left out. */
    @JvmStatic
    fun list(
        title: String,
        descriptions: List<String?>,
        onCloseClick: () -> Unit,
        modifier: Modifier?,
        scroll: ScrollState,
        image: Function2<Any?, Any?, Any?>,
        button: Function2<Any?, Any?, Any?>,
        composer: s,
        changed: Int,
        defaults: Int,
    ) {
        invokeComposable(composer) {
            val colors = LocalDalnoraColors.current as AppColors
            val typography = LocalDalnoraTypography.current as DalnoraTypography
            Column((modifier ?: Modifier).fillMaxSize().systemBarsPadding()) {
                IconButton(onClick = onCloseClick) {
                    Icon(Icons.Filled.Close, stringResource(R.string.Action_Cancel), tint = Color(colors.primary.toULong()))
                }
                Column(Modifier.weight(1f).verticalScroll(scroll)) {
                    image.invoke(s.of(currentComposer), 0)
                    Text(title, Modifier.padding(Spacing.large.dp), Color(colors.primaryText.toULong()), style = typography.title)
                    for (description in descriptions.filterNotNull()) {
                        Text(description, Modifier.padding(Spacing.large.dp, 0.dp, Spacing.large.dp, Spacing.medium.dp),
                            Color(colors.secondaryText.toULong()), style = typography.body)
                    }
                }
                button.invoke(s.of(currentComposer), 0)
            }
        }
    }

    /** A page whose text is the one paragraph [description]. */
    @JvmStatic
    fun single(
        title: String,
        description: String,
        onCloseClick: () -> Unit,
        modifier: Modifier?,
        scroll: ScrollState,
        image: Function2<Any?, Any?, Any?>,
        button: Function2<Any?, Any?, Any?>,
        composer: s,
        changed: Int,
        defaults: Int,
    ) {
        list(title, listOf(description), onCloseClick, modifier, scroll, image, button, composer, changed, defaults)
    }
}
