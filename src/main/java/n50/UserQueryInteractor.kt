package n50

import app.dalnora.connection.DeviceManager

/** Answers questions about the signed-in user from the [director] (id 52). */
class UserQueryInteractor(@JvmField val director: DeviceManager)
