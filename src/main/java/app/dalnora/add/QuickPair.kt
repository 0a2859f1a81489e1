package app.dalnora.add

import kotlinx.serialization.Serializable

@Serializable(with = QuickPairSerializer::class)
data class QuickPair(val dalnoraToAdd: DalnoraToAdd) : Route
