/*
 * Marks a dalnoraId as failed and carries the transfer error; equality compares both fields.
 */
package app.dalnora.status

import net.dalnora.domain.dalnora.DalnoraId
import status.TransferError as DalnoraError

data class ErrorState(
    override val dalnoraId: DalnoraId,
    val error: DalnoraError,
) : GenericState() {
    override fun toString(): String = "Error(dalnoraId=$dalnoraId, error=$error)"
}
