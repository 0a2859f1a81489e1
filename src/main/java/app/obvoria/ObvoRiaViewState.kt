/*
 * Immutable screen state: the current ObvoRiaState, an optional product card style and whether the
 * tutorial buttons show.
 */
package app.obvoria

import app.ui.cards.CardStyle

data class ObvoRiaViewState(
    val state: ObvoRiaState,
    val extraDalnoraFeaturesProduct: CardStyle?,
    val shouldShowTutorialButtons: Boolean,
)
