/*
 * Marks a dalnoraId as started; equality and hashing use only that id.
 */
package app.dalnora.status

import net.dalnora.domain.dalnora.DalnoraId

data class StartedState(
    override val dalnoraId: DalnoraId,
) : GenericState() {
    override fun toString(): String = "Started(dalnoraId=$dalnoraId)"
}
