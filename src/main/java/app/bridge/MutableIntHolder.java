/*
 * Wraps a MutableIntState obtained from t_2.z(0); setValue writes through setIntValue, while
 * readers use state directly.
 */
package app.bridge;

import androidx.compose.runtime.t_2;
import androidx.compose.runtime.MutableIntState;

public final class MutableIntHolder {
    public final MutableIntState state = t_2.z(0);

    public final void setValue(int value) {
        this.state.setIntValue(value);
    }
}
