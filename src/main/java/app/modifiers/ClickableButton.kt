package app.modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

/**
 * Makes the element a button: clipped to [shape] and filled with [background], running [onClick]
 * when clicked while [enabled], with [contentPadding] around its content.
 */
fun Modifier.clickableButton(
    onClick: () -> Unit,
    enabled: Boolean = true,
    background: Color,
    shape: Shape,
    contentPadding: PaddingValues,
): Modifier = this
    .clip(shape)
    .background(background, shape)
    .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
    .padding(contentPadding)
