package firmware

import app.dalnora.connection.DeviceManager

/** Answers questions about the Dalnoras' firmware from the [director], as the user query interactor (id 52) does for users. */
class FirmwareQueryInteractor(@JvmField val director: DeviceManager)
