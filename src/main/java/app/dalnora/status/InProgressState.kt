/*
 * Carries an integer progress for a dalnoraId; equality compares both the id and the progress.
 */
package app.dalnora.status

import net.dalnora.domain.dalnora.DalnoraId

data class InProgressState(
    override val dalnoraId: DalnoraId,
    val progress: Int,
) : GenericState() {
    override fun toString(): String = "InProgress(dalnoraId=$dalnoraId, progress=$progress)"
}
