package uimodifier

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.s

/**
 * Runs a composable block at the current place of the program's composer and returns its value:
 * how the program's plain functions call the library's composables.
 */
@Suppress("UNCHECKED_CAST")
fun <T> invokeComposable(composer: s, block: @Composable () -> T): T =
    (block as (Composer, Int) -> T).invoke(composer.composer, 0)
