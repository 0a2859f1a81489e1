package app.mainscreen

import datasource.KeyValueLocalDataSource

/**
 * Holds a single KeyValueLocalDataSource and adds no behavior of its own.
 */
class KeyValueHolder(
    val keyValueLocalDataSource: KeyValueLocalDataSource
)
