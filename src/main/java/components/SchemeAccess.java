package components;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.CompositionLocal;

/** The Material 3 colour scheme of the composition and its colours by token key. */
public final class SchemeAccess {
    private SchemeAccess() {
    }

    /** The colour-scheme local (MaterialTheme's colour scheme). */
    public static final CompositionLocal<ColorScheme> local = ColorSchemeKt.getLocalColorScheme();

    /** The packed colour of scheme for token (a key from tokens.ColorTokens). */
    public static long colorFor(ColorScheme scheme, Object token) {
        return ColorSchemeKt.fromToken(scheme, (ColorSchemeKeyTokens) token);
    }
}
