package colors

import app.account.DalnoraColorsDataSource
import app.account.loadDalnoraColors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import net.dalnora.model.db.datasource.RealmDataSource
import outcome.Success

/**
 * Copies the server's Dalnora colors into the local color store. [api] loads them (GET "colors"),
 * [dataSource] is the stored colors (RealmObjectMapper kind 7: DalnoraColor <-> Article), and
 * [scope] / [dispatcher] are where the sync runs: app.support.TaggedDispatcher kind 20
 * (syncColorsIfNeeded, MainApplication's ColorSyncSetup) awaits [syncFromRemote] on them when no
 * color is stored yet. [kind] is the builder's trailing argument (MainApplication passes 0).
 */
class ColorSync(
    @JvmField val api: DalnoraColorsDataSource,
    @JvmField val dataSource: RealmDataSource<*>,
    @JvmField val scope: CoroutineScope,
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val kind: Int,
) {

    /**
     * Loads the colors from the server and writes each into [dataSource]. A failed load writes
     * nothing; the result of the load is returned either way.
     */
    suspend fun syncFromRemote(): Any? {
        val result = withContext(api.dispatcher) { loadDalnoraColors(api) }
        if (result is Success) {
            for (color in result.value as List<*>) {
                if (color != null) dataSource.writeObject(color)
            }
        }
        return result
    }
}
