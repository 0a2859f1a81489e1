package app.util7

import androidx.work.Logger

/**
 * Log tag and the side-file suffixes SQLite keeps next to a work database file.
 */
object WorkDatabaseFiles {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("WrkDbPathHelper")

    // Side files SQLite keeps next to the database file.
    @JvmField
    val SUFFIXES: Array<String?> = arrayOf<String?>("-journal", "-shm", "-wal")
}
