@file:JvmName("DataSourceCalls")

package net.dalnora.model.db.datasource

import app.id.GenericId

/**
 * A missing object counts as deleted, so repeating a delete for an id that is already gone is not
 * an error. Java (the resumed continuation) calls it as DataSourceCalls.execute.
 */
@JvmName("execute")
suspend inline fun RealmDataSource<*>.deleteIgnoringNotFound(id: GenericId) {
    try {
        deleteById(id)
    } catch (e: LocalDataSourceError.ObjectNotFound) {
        // If the object is not in the DB, let's consider it solved anyway.
    }
}
