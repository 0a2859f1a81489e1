package app.dalnora.detail2

/**
 * The detail data before the first state of the Dalnora arrives; [Idle] replaces it once loaded.
 */
data object Loading : DeviceState
