package app.ui.consent

/** The location sheet before its contents are loaded; INITIAL is where its state flow starts. */
enum class LoadingState : LocationSheetState {
    INITIAL,
}
