package app.logging

import android.os.HandlerThread
import android.os.Handler
import c40.LogTag
import java.io.File

/**
 * A log file set named [fileName] in [directory], written on its own thread: at most [maxFiles]
 * files of about [maxBytes] each. The result goes to [Logger2.mainLogger] or
 * [Logger2.lifecycleLogger].
 */
fun FileLogger(directory: File, fileName: String, maxBytes: Int, maxFiles: Int): LogTag {
    val thread = HandlerThread("FileLogger-$fileName")
    thread.start()
    val writer = LogFileWriter(maxBytes.toLong(), maxFiles)
    // Message 0 carries one line to append.
    val handler = Handler(thread.looper) { msg ->
        if (msg.what == 0) writer.append(msg.obj as String)
        true
    }
    val log = LogTag(directory, fileName, handler)
    writer.files = log
    return log
}
