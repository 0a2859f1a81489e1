package app.dispatch

import java.io.File

/**
 * A crash report handed to the transport: the id it is sent under and the file it was read from,
 * which is deleted once the report is enqueued (messaging.i_2's default kind). The same record as
 * the crash reporter's report with session id (crashdata.ReportWithSessionId).
 */
class SyncPending(
    @JvmField val reportId: String,
    @JvmField val reportFile: File,
)
