package app.dalnora.add

import kotlinx.serialization.Serializable
import net.dalnora.domain.dalnora.DalnoraId

@Serializable(with = ObvoRiaSerializer::class)
data class ObvoRia(val dalnoraId: DalnoraId) : Route
