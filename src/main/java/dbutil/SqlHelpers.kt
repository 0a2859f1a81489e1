package dbutil

import sqlite.DbConnection

/**
 * SQL helpers on a [DbConnection].
 */
object SqlHelpers {
    /** The number of rows changed by the last INSERT, UPDATE or DELETE on [connection]. */
    @JvmStatic
    fun countChanges(connection: DbConnection): Int {
        val statement = connection.prepare("SELECT changes()")
        try {
            statement.step()
            return statement.getLong(0).toInt()
        } finally {
            statement.close()
        }
    }
}
