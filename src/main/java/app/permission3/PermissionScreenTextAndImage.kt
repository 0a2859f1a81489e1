package app.permission3

import z3.f_2

/**
 * Text and image used for showing a permission screen.
 */
data class PermissionScreenTextAndImage(
    val longTitleText: String,
    val longDescriptionText: String,
    val explanationText: String,
    val explanationButtonText: String,
    val instructionsText: CharSequence,
    val instructionsImage: f_2
)
