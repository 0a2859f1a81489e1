package sqlite

/**
 * A prepared SQL statement of a [DbConnection]. Parameters are bound by 1-based index, result
 * columns are read by 0-based index after [step] returned true.
 */
interface DbStatement : AutoCloseable {
    fun bindBlob(index: Int, value: ByteArray)

    fun bindDouble(index: Int, value: Double)

    fun bindLong(index: Int, value: Long)

    fun bindText(index: Int, value: String)

    fun bindNull(index: Int)

    fun getBlob(index: Int): ByteArray

    fun getDouble(index: Int): Double

    fun getLong(index: Int): Long

    fun getText(index: Int): String

    fun isNull(index: Int): Boolean

    fun getColumnCount(): Int

    fun getColumnName(index: Int): String

    /** Runs the statement to its next row; false once there are no more rows. */
    fun step(): Boolean

    /** Rewinds the statement so that it runs again from the first row, keeping its bindings. */
    fun reset()

    fun clearBindings()

    override fun close()
}
