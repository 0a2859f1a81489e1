package dbutil

import sqlite.DbStatement

/**
 * Column lookups by name on a prepared [DbStatement].
 */
object ColumnIndexes {
    /** The index of column [name] (also matched as `` `name` ``), or -1 when the statement has none. */
    @JvmStatic
    fun find(statement: DbStatement, name: String): Int {
        val count = statement.getColumnCount()
        for (i in 0 until count) {
            if (name == statement.getColumnName(i)) return i
        }
        val quoted = "`$name`"
        for (i in 0 until count) {
            if (quoted == statement.getColumnName(i)) return i
        }
        return -1
    }

    /** The index of column [name]; throws IllegalArgumentException when the statement has none. */
    @JvmStatic
    fun required(statement: DbStatement, name: String): Int {
        val index = find(statement, name)
        if (index >= 0) return index
        val columns = (0 until statement.getColumnCount()).joinToString { statement.getColumnName(it) }
        throw IllegalArgumentException("Column '$name' does not exist. Available columns: [$columns]")
    }
}
