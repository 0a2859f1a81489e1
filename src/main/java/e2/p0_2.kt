package e2

import androidx.compose.ui.Modifier

/** A row or column child's share of the remaining space: [weight], filling it when [fill]. */
fun p0_2(weight: Float, fill: Boolean): Modifier = layout.WeightModifier(weight, fill)
