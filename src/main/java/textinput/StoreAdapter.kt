package textinput

/**
 * Adapts a store for its reader: the component wraps the place records' Realm data source for
 * NetworkSync (id 19) and the key-value data source for AppInitializer (id 90).
 */
class StoreAdapter(@JvmField val source: Any)
