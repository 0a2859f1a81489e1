package savedlocation

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the user's saved locations. Its work runs in scope on dispatcher, so it is not cancelled
 * with the screen that asked for it.
 */
interface SavedLocationRepository {
    val scope: CoroutineScope

    val dispatcher: CoroutineDispatcher
}
