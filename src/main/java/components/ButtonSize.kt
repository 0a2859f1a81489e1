package components

/** The two sizes of the app's buttons. */
enum class ButtonSize {
    Large,
    Small,
}
