package app.location.flow

/** Whether the full-screen loader is shown: while [LOADING], hidden once [LOADED]. */
enum class LoaderState {
    LOADING,
    LOADED,
}
