/*
 * Immutable snapshot of the detail screen, which DetailFindHubViewModel replaces whole through
 * copy.
 */
package app.dalnora.detail2

data class DalnoraDetailFindHubViewState(
    val dalnoraData: DeviceState,
    val errorState: StateMarker?,
    val openDalnoraInFindHubApp: Boolean,
    val openSubmenu: AlertState?,
)
