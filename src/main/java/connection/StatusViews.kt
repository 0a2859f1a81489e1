package connection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.s
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.DalnoraTypography
import app.theme2.LocalDalnoraColors
import app.theme2.LocalDalnoraTypography
import dimens.Spacing
import graphics.ColorValue
import uimodifier.invokeComposable

/** The status card of a connection screen. */
object StatusViews {
    /**
     * The tracker's picture [image] on a circle of [color], the mark of [status] (a progress
     * indicator while InProgress, a check on Success, none when Stopped) and [text] below it, with
     * [caption] under the text when given. The card takes clicks only when [onClick] is given.
     * [modifier] lays out the whole card in its column.
     */
    @JvmStatic
    fun statusCard(
        status: ConnectionStatus,
        modifier: Modifier,
        text: String?,
        color: ColorValue,
        image: Int,
        caption: String?,
        onClick: (() -> Unit)?,
        composer: s,
        changed: Int,
        defaults: Int,
    ) {
        invokeComposable(composer) {
            val colors = LocalDalnoraColors.current as AppColors
            val typography = LocalDalnoraTypography.current as DalnoraTypography
            val clickModifier = if (onClick != null) modifier.clickable { onClick() } else modifier
            Column(clickModifier, Arrangement.Center, Alignment.CenterHorizontally) {
                Image(painterResource(image), null,
                    Modifier.size(120.dp).background(Color(color.value.toULong()), CircleShape).padding(Spacing.large.dp))
                StatusMark(status, Color(colors.accent.toULong()))
                if (text != null) {
                    Text(text, Modifier.padding(Spacing.medium.dp), Color(colors.primaryText.toULong()), style = typography.title)
                }
                if (caption != null) {
                    Text(caption, Modifier.padding(horizontal = Spacing.large.dp), Color(colors.secondaryText.toULong()),
                        style = typography.body)
                }
            }
        }
    }
}

@androidx.compose.runtime.Composable
private fun ColumnScope.StatusMark(status: ConnectionStatus, tint: Color) {
    val markModifier = Modifier.padding(top = Spacing.medium.dp).size(32.dp)
    when (status) {
        ConnectionStatus.InProgress -> CircularProgressIndicator(markModifier, tint)
        ConnectionStatus.Success -> Icon(Icons.Filled.Check, null, markModifier, tint)
        ConnectionStatus.Stopped -> Unit
    }
}
