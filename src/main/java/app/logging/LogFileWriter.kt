package app.logging

import android.util.Log
import c40.LogTag
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Appends log lines to the files of one log ([files]): "<fileName>-<UTC time>.log" in the
 * directory, so that name order is age order. When the newest file has reached [maxBytes] a new
 * one is started, and the oldest files beyond [maxFiles] are deleted. Runs on the log's handler
 * thread; the files are written under [LogTag.lock], so a copy never sees a half-written line.
 */
class LogFileWriter(private val maxBytes: Long, private val maxFiles: Int) {

    /** The log whose files this writes; set once, right after the log is built. */
    lateinit var files: LogTag

    private var current: File? = null

    private val nameFormat = SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).also {
        it.timeZone = TimeZone.getTimeZone("UTC")
    }

    fun append(line: String) {
        val log = files
        log.lock.lock()
        try {
            val directory = log.directory
            if (!directory.isDirectory) directory.mkdirs()
            var file = current?.takeIf { it.exists() } ?: log.logFiles().lastOrNull()
            if (file == null || file.length() >= maxBytes) {
                file = File(directory, log.fileName + "-" + nameFormat.format(Date()) + ".log")
                file.createNewFile()
                val all = log.logFiles()
                all.take((all.size - maxFiles).coerceAtLeast(0)).forEach { it.delete() }
            }
            current = file
            file.appendText(line + "\n")
        } catch (e: IOException) {
            // The log files cannot report their own failure; the system log gets it.
            Log.w("LogFileWriter", "Writing ${log.fileName} failed", e)
        } finally {
            log.lock.unlock()
        }
    }
}
