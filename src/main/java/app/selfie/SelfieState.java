package app.selfie;

/**
 * The selfie screen's state: SelfieViewModel's uiState starts at INITIAL, before the camera and the
 * selected device are known.
 */
public enum SelfieState {
    INITIAL
}
