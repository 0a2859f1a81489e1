/*
 * Marks a dalnoraId as finished; equality and hashing use only that id.
 */
package app.dalnora.status

import net.dalnora.domain.dalnora.DalnoraId

data class FinishedState(
    override val dalnoraId: DalnoraId,
) : GenericState() {
    override fun toString(): String = "Finished(dalnoraId=$dalnoraId)"
}
