package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers of the app's data layer. */
object AppDispatchers {

    /** For network and storage work (the color API and repository run on it). */
    @JvmStatic
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
}
