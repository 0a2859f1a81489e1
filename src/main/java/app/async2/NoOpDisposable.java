/*
 * Implementation of i0_2 whose single method b() has an empty body.
 */
package app.async2;

import androidx.compose.runtime.i0_2;

public final class NoOpDisposable implements i0_2 {
    @Override
    public final void b() {
    }
}
