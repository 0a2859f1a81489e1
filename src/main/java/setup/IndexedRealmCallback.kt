package setup

/**
 * A callback of the Realm configuration chosen by [kind]:
 * - 5: the compact-on-launch rule of the app's database (RealmConfiguration builder field j):
 *   compact when the file is larger than 50 MB and less than half of it is in use.
 */
class IndexedRealmCallback(val kind: Int) {

    fun shouldCompact(totalBytes: Long, usedBytes: Long): Boolean = when (kind) {
        5 -> totalBytes > 50L * 1024 * 1024 && usedBytes.toDouble() / totalBytes < 0.5
        else -> throw IllegalArgumentException("Unknown callback kind $kind")
    }
}
