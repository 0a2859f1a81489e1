package e2

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A column child placed across the column by [alignment]. */
fun e0_2(alignment: Alignment.Horizontal): Modifier = layout.HorizontalAlignModifier(alignment)
