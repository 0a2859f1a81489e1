package l50

import net.dalnora.model.db.datasource.RealmTransactions

/**
 * The stored sessions (id 3): session records kept in Realm through [store], which maps them with
 * EntityMapper(12). It needs no HTTP client; the HTTP client provider is built on it.
 */
class SessionStoreRepository(@JvmField val store: RealmTransactions<*>)
