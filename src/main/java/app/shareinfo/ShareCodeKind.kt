package app.shareinfo

/** What a share code gives access to: a tracker, or another kind of device. */
enum class ShareCodeKind {
    Dalnora,
    Device,
}
