package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers of the app's data layer. */
object AppDispatchers {

    /** For network and storage work (the color API and repository run on it). */
    @JvmStatic
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO

    /** The component's name for [dispatcher]: network APIs and repositories are built on it. */
    @JvmStatic
    fun workDispatcher(): CoroutineDispatcher = dispatcher()

    /** The component's name for [dispatcher]: Realm data sources read and write on it. */
    @JvmStatic
    fun dataDispatcher(): CoroutineDispatcher = dispatcher()
}
