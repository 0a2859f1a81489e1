package androidx.lifecycle

/**
 * The program's name for the saved state of a view model (the handle Hilt injects and
 * navigation fills with the route's arguments): it is the lifecycle library's SavedStateHandle.
 */
typealias x0_2 = SavedStateHandle
