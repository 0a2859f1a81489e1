/*
 * Lays out a dialog body as a column with an optional title, the caller's icon slot, and a row of
 * up to two pill-shaped text buttons pushed to the end. A piece is shown only when its text is
 * non-null. Colors are read from LocalAppColors cast to AppColors, and text styles from
 * LocalAppTypography, both at composition time. hasSeparators decides whether the dismiss button
 * is enabled and whether its text is dimmed.
 */
package app.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dimens.Dimens
import app.modifiers.clickableButton
import app.theme2.LocalDalnoraColors as LocalAppColors
import app.theme2.LocalDalnoraTypography as LocalAppTypography
import androidx.compose.ui.graphics.Color
import app.theme2.AppColors

/**
 * All texts and callbacks are fixed when the object is built. A null text removes its element
 * entirely rather than showing it empty.
 */
class DialogContentFunction(
    val title: String?,
    val icon: @Composable ColumnScope.() -> Unit,
    val confirmContent: String?,
    val dismissContent: String?,
    val onConfirm: (() -> Unit)?,
    val hasSeparators: Boolean,
    val onDismiss: (() -> Unit)?,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column {
            if (title != null) {
                // The title gets side padding and dialogTitleTopPadding. When the title is null,
                // the icon slot starts at the top.
                AppText(
                    title,
                    Modifier.padding(
                        start = Dimens.dialogPadding,
                        top = Dimens.dialogTitleTopPadding,
                        end = Dimens.dialogPadding
                    ),
                    Color((LocalAppColors.current as AppColors).content.toULong()),
                    style = LocalAppTypography.current.title,
                )
            }

            // Only horizontal padding is added here; the vertical gaps come from the title's top
            // padding and the button row's top padding.
            Column(Modifier.padding(horizontal = Dimens.dialogPadding)) {
                icon()
            }

            // Arrangement.End pushes the buttons to the trailing edge, with the confirm button
            // placed before the dismiss button when both are present.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = Dimens.dialogPadding,
                        bottom = Dimens.dialogBottomPadding + Dimens.dialogPadding
                    ),
                horizontalArrangement = Arrangement.End,
            ) {
                if (confirmContent != null) {
                    // Alone, the confirm button takes the same end inset the dismiss button would
                    // (dialogPadding minus 2dp); otherwise a 6dp gap separates it from the dismiss
                    // button.
                    val endPadding = if (dismissContent == null) Dimens.dialogPadding - 2.dp else 6.dp
                    // A null onConfirm becomes a remembered no-op lambda, so the button is still
                    // drawn and clickable but does nothing, and the same lambda is kept across
                    // recompositions.
                    AppText(
                        confirmContent.uppercase(),
                        Modifier
                            .padding(end = endPadding)
                            .clickableButton(
                                onConfirm ?: remember { {} },
                                background = Color((LocalAppColors.current as AppColors).buttonBackground.toULong()),
                                shape = RoundedCornerShape(50),
                                contentPadding = PaddingValues(
                                    horizontal = Dimens.buttonHorizontalPadding,
                                    vertical = 6.dp
                                ),
                            ),
                        Color((LocalAppColors.current as AppColors).content.toULong()),
                        style = LocalAppTypography.current.button,
                    )
                }

                if (dismissContent != null) {
                    // Dimmed text while the button is disabled
                    val textColor = if (hasSeparators) {
                        Color((LocalAppColors.current as AppColors).content.toULong())
                    } else {
                        Color((LocalAppColors.current as AppColors).content.toULong()).copy(alpha = 0.5f)
                    }
                    // enabled = hasSeparators leaves the button inert unless hasSeparators is
                    // true, and a null onDismiss falls back to a remembered no-op, as onConfirm
                    // does.
                    AppText(
                        dismissContent.uppercase(),
                        Modifier
                            .padding(end = Dimens.dialogPadding - 2.dp)
                            .clickableButton(
                                onDismiss ?: remember { {} },
                                enabled = hasSeparators,
                                background = Color((LocalAppColors.current as AppColors).buttonBackground.toULong()),
                                shape = RoundedCornerShape(50),
                                contentPadding = PaddingValues(
                                    horizontal = Dimens.buttonHorizontalPadding,
                                    vertical = 6.dp
                                ),
                            ),
                        textColor,
                        style = LocalAppTypography.current.button,
                    )
                }
            }
        }
    }
}
