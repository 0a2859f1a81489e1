package c40

import java.io.File
import java.util.concurrent.locks.ReentrantLock

/**
 * One log file set: the files named [fileName] (plus rotation suffixes) in [directory], the
 * handler ([shared]) that appends lines to them on its own thread, and the [lock] held while the
 * files are written or copied.
 */
class LogTag(
    val directory: File,
    val fileName: String,
    val shared: Any,
) {
    val lock = ReentrantLock()

    /** The current files of this log, oldest name first; empty when none were written yet. */
    fun logFiles(): List<File> =
        directory.listFiles { file -> file.isFile && file.name.startsWith(fileName) }
            ?.sortedBy { it.name }
            .orEmpty()
}
