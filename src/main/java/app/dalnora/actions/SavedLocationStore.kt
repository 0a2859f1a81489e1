/*
 * Turns a saved-location id into a DatasourceFlow: the adapter's target is used as a Realm data
 * source, the id is wrapped in a dispatcher, and a Realm-backed flow is built from that source's
 * factory and dispatcher.
 */
package app.dalnora.actions

import app.datasource.DatasourceFlow
import app.device2.DeviceAdapter
import realmflow.realmFlow
import app.guide.actions.LambdaDispatcher
import net.dalnora.domain.savedlocation.SavedLocationId
import net.dalnora.model.db.datasource.RealmDataSource

class SavedLocationStore(
    val target: DeviceAdapter
) {
    fun observeLocation(id: SavedLocationId): DatasourceFlow {
        // The cast throws ClassCastException when the adapter's target is not a RealmDataSource.
        val dataSource = this.target.target as RealmDataSource<*>
        val dispatcher = LambdaDispatcher(19, dataSource, id)
        val flow = realmFlow(
            dataSource.realmFactory,
            dataSource.realmDispatcher,
            dispatcher
        )
        return DatasourceFlow(flow, dataSource, 1)
    }
}
