package app.lifecycle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.a0_2;

/**
 * Extends a0_2 and adds access to its OnBackPressedDispatcher (read as the session).
 */
public interface SessionProvider extends a0_2 {

    OnBackPressedDispatcher getSession();
}
