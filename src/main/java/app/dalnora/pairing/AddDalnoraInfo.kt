/*
 * Immutable value for adding one dalnora; its id, latest secret and hardware revision may be
 * absent.
 */
package app.dalnora.pairing

import net.dalnora.domain.dalnora.DalnoraId
import pairing.DalnoraAppearance

data class AddDalnoraInfo(
    val id: DalnoraId?,
    val factorySecret: String,
    val latestSecretOnDalnora: String?,
    val appearance: DalnoraAppearance,
    val hardwareRevision: String?
)
