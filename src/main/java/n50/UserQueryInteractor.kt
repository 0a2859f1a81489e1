package n50

import app.dalnora.connection.DeviceManager
import app.dalnora.connection.User

/** Answers questions about users from the [director] (id 52). */
class UserQueryInteractor(@JvmField val director: DeviceManager) {

    /**
     * The user with [userId] from the director's user cache (the one currentUser() reads), or null
     * when that user is not cached.
     */
    fun findUser(userId: Long): User? = director.dalnoraStates[userId]
}
