package app.ui.privacy;

/**
 * The privacy settings screen's state: ScreenStateViewModel's uiState starts at INITIAL, before the
 * settings are read.
 */
public enum ScreenState {
    INITIAL
}
