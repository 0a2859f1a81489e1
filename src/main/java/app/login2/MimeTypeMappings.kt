package app.login2

/**
 * The app's own extension to MIME type table, looked up before the platform's MimeTypeMap, for
 * common types that older platform maps lack or map differently. Keys are lower case.
 */
object MimeTypeMappings {
    @JvmField
    val byExtension: Map<String, String> = mapOf(
        // Data
        "bin" to "application/octet-stream",
        "gz" to "application/gzip",
        "json" to "application/json",
        "pdf" to "application/pdf",
        "yaml" to "application/yaml",
        // Images
        "avif" to "image/avif",
        "bmp" to "image/bmp",
        "heic" to "image/heic",
        "heif" to "image/heif",
        "svg" to "image/svg+xml",
        "webp" to "image/webp",
        // Video
        "3gp" to "video/3gpp",
        "mkv" to "video/x-matroska",
        "mp4" to "video/mp4",
        "ts" to "video/mp2t",
        "webm" to "video/webm",
        // Audio
        "aac" to "audio/aac",
        "flac" to "audio/flac",
        "m4a" to "audio/mp4",
        "mp3" to "audio/mpeg",
        "ogg" to "audio/ogg",
        "opus" to "audio/ogg",
        "wav" to "audio/wav",
        // Text
        "csv" to "text/csv",
        "txt" to "text/plain",
    )
}
