/*
 * Session state listing the available servers while its selected server stays fixed at Production.
 */
package app.domain

import kotlin.enums.EnumEntries

class Selecting(serverOptions: EnumEntries<MessageEvent>) : SessionHolder() {
    val serverOptions: List<*> = serverOptions

    override val selectedServer: MessageEvent = MessageEvent.Production

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Selecting) {
            return false
        }
        // Only the option lists are compared, since every Selecting reports Production as its
        // selected server.
        return serverOptions == other.serverOptions
    }

    /**
     * Mixes the fixed Production hash with the list hash, matching equals.
     */
    override fun hashCode(): Int = MessageEvent.Production.hashCode() * 31 + serverOptions.hashCode()

    override fun toString(): String =
        "Selecting(selectedServer=" + MessageEvent.Production + ", serverOptions=" + serverOptions + ")"
}
