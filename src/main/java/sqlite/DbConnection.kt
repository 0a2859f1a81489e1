package sqlite

/**
 * A connection to an SQLite database, through which statements are prepared.
 */
interface DbConnection : AutoCloseable {
    /** Compiles [sql] into a statement; the caller closes it. */
    fun prepare(sql: String): DbStatement

    override fun close()
}
