package app.flow

import app.dalnora.add.DalnoraToAdd

/**
 * What the add-a-Dalnora flow was started with (AddDalnoraActivity's extras): the tracker to add,
 * when it is already known, and whether the connectivity done screen is to be shown.
 */
data class AddFlowParams(
    val dalnoraToAdd: DalnoraToAdd?,
    val showDalnoraDoneScreen: Boolean,
)
