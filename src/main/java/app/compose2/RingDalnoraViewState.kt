package app.compose2

import app.dalnora.info.AlertState

import net.dalnora.app.ui.common.ColorArgb

/**
 * dalnoraColor stays null until the first dalnora emission. onRingingStopped starts as false.
 */
data class RingDalnoraViewState(
    val dalnoraColor: ColorArgb?,
    val dalnoraRingState: AlertState,
    val onRingingStopped: Boolean,
)
