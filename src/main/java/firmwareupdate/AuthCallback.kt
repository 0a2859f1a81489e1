package firmwareupdate

/**
 * Phase of a firmware update as the update screen shows it. Starting, Uploading and Finishing are
 * the phases of a running update; Completed, Error and Cancel end it.
 */
enum class AuthCallback {
    Starting,
    Uploading,
    Finishing,
    Completed,
    Error,
    Cancel,
}
