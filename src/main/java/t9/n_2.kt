package t9

import androidx.work.Logger

/** Constants of the WorkManager database move to the no-backup directory. */
object n_2 {
    /** Log tag of the move. */
    @JvmField
    val a: String = Logger.tagWithPrefix("WrkDbPathHelper")

    /** Suffixes of the SQLite companion files that move along with the database. */
    @JvmField
    val b: Array<String> = arrayOf("-journal", "-shm", "-wal")
}
