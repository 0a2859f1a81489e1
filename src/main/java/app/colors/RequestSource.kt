package app.colors

/** Why loading the Dalnora colors failed: [Network] when the request got no usable answer. */
enum class RequestSource {
    Network,
}
