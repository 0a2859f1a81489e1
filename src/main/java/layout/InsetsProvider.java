package layout;

import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.runtime.s;

/** The window insets of the current composition's view. */
public final class InsetsProvider {
    private InsetsProvider() {
    }

    /** The insets of the view hosting composer's composition (read in composition). */
    public static InsetsHolder current(s composer) {
        return InsetsHolder.of(WindowInsetsHolder.Companion.current(composer.composer, 0));
    }
}
