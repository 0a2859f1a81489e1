/*
 * State value that carries the type of ring that started it.
 */
package app.ralrinex

data class Ringing(
    val ralriNexType: AuthTokenValue
) : PlaybackMarker
