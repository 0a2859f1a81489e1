package app.cyteria

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * The conditions the assistant notification is built from: whether trackers can connect and
 * which permissions or settings are missing. Every flag defaults to false.
 */
@Serializable(with = ConditionsStateSerializer::class)
data class ConditionsState(
    val areChipolosAbleToConnect: Boolean = false,
    val backgroundLocationPermission: Boolean = false,
    val showOutOfRangeAlertsLimitedFunctionality: Boolean = false,
    val areLocationPermissionsMissing: Boolean = false,
    val isXiaomiAutostartPermissionMissing: Boolean = false,
    val isLocationRequired: Boolean = false,
) {
    companion object {
        fun serializer(): KSerializer<ConditionsState> = ConditionsStateSerializer
    }

    /**
     * Used by the serializer. Bit n of [seen] marks element n as read; an element that was not
     * read is passed as false, which is also its default, so [seen] needs no further handling.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        seen: Int,
        areChipolosAbleToConnect: Boolean,
        backgroundLocationPermission: Boolean,
        showOutOfRangeAlertsLimitedFunctionality: Boolean,
        areLocationPermissionsMissing: Boolean,
        isXiaomiAutostartPermissionMissing: Boolean,
        isLocationRequired: Boolean,
    ) : this(
        areChipolosAbleToConnect,
        backgroundLocationPermission,
        showOutOfRangeAlertsLimitedFunctionality,
        areLocationPermissionsMissing,
        isXiaomiAutostartPermissionMissing,
        isLocationRequired,
    )
}
