package app.dalnora.detail2

/**
 * What the detail screen shows about the dalnora itself; [Idle] holds its loaded data.
 */
sealed interface DeviceState
