package app.screen;

import androidx.lifecycle.j0;

/**
 * Controls a screen's loading, dismissal, hiding and reset, and exposes its message and subtitle.
 */
public interface ScreenState {
    void dismiss();

    void setLoading(boolean loading);

    j0 getMessage();

    void hide();

    j0 getSubtitle();

    void reset();
}
