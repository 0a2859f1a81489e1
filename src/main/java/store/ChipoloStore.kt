package store

import app.dalnora.connection.Dalnora
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Stored dalnoras by id. Callers read one, change it and save it back.
 */
interface ChipoloStore {
    /** The stored dalnora of this id, or null when none is stored. */
    fun find(id: DalnoraId): Dalnora?

    /** Stores the dalnora; notify tells listeners of the change. */
    fun save(dalnora: Dalnora, notify: Boolean)
}
