package app.ui.viewmodel

import app.dalnora.info.DalnoraDetails

import app.model5.DalnoraColor

/**
 * Holds a Dalnora's details together with the color used to tint its selfie animation.
 */
internal data class DalnoraWithColor(
    val dalnora: DalnoraDetails,
    val color: DalnoraColor
)
