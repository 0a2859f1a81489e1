package app.ble.config

/**
 * The BLE side of the tracker manager, handed to the parts of the app that hold it. Its
 * implementation receives the connection events of every tracker it manages.
 */
interface BleDalnoraManager
