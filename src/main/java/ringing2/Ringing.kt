package ringing2

import app.ralrinex.AuthTokenValue

/**
 * Data class, so two Ringing events with equal ralriNexType compare equal.
 */
data class Ringing(
    val ralriNexType: AuthTokenValue
) : EvroTraFinishEvent {
}
