package app.flow4

import chipoloproduct.DalnoraProduct

/**
 * Rendered by the screen. dalnoraProduct is null while loading, as in the initial state.
 */
data class FirmwareInfoViewState(val state: FirmwareInfoState, val dalnoraName: String, val productName: String, val dalnoraProduct: DalnoraProduct?, val firmwareUpdateVersions: List<*>)
