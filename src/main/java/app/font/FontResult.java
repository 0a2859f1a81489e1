package app.font;

import androidx.compose.runtime.State;

/**
 * As a Compose State, the resolved font is read through getValue.
 */
public interface FontResult extends State {
    // Returns whether this result can be cached.
    boolean isCacheable();
}
