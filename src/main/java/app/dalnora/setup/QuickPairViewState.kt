package app.dalnora.setup

/**
 * state holds a single BaseFailure, which includes Success, Initial and EvroTraFinishEvent.
 */
internal data class QuickPairViewState(val dalnoraProperties: DalnoraProperties, val state: BaseFailure)
