package app.social

/** How a link opened in a browser tab animates in: sliding from the side or up from the bottom. */
enum class TransitionType {
    SLIDE_LEFT,
    SLIDE_UP,
}
