package y40

import app.dalnora.connection.DeviceManager

/**
 * Reads Dalnora colors from the color [dataSource] (the one ColorRepository writes) and the
 * [director]'s Dalnoras (id 51).
 */
class DalnoraColorQueryInteractor(
    @JvmField val dataSource: Any,
    @JvmField val director: DeviceManager
)
