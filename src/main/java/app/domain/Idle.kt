/*
 * Session state that holds one chosen server, compared by data-class equality.
 */
package app.domain

data class Idle(
    override val selectedServer : MessageEvent,
): SessionHolder()
