package repair

/** Progress and outcome reported while a tracker is re-paired. */
enum class RePairStatus {
    SearchError,
    NetworkError,
    UnsupportedProtocolError,
    RePairingError,
    Canceled,
    RePairSuccess,
}
