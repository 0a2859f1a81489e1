/*
 * Maps each list of Realm rows emitted to this collector through dataSource.mapper before passing
 * it on to upstream.
 */
package app.datasource

import kotlinx.coroutines.flow.FlowCollector
import net.dalnora.model.db.datasource.RealmDataSource

public class TagMapper(
    @JvmField public val upstream: FlowCollector<Any?>,
    @JvmField public val dataSource: RealmDataSource<*>,
    @JvmField public val caseIndex: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?): Unit = when (caseIndex) {
        // Case 0 forwards every row mapped; other cases forward only the first row, or null when
        // the list is empty.
        0 -> upstream.emit((value as List<io.realm.i1_2>).map(dataSource.mapper::readRecord))
        else -> upstream.emit((value as List<io.realm.i1_2>).firstOrNull()?.let(dataSource.mapper::readRecord))
    }
}
