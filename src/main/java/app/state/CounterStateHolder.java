/*
 * Builds a MutableCounterState from the initial count and keeps what t_2.C returns for it in
 * state.
 */
package app.state;

import androidx.compose.runtime.a1_2;
import androidx.compose.runtime.t_2;

public final class CounterStateHolder implements CounterState
{
    public final a1_2 state;

    public CounterStateHolder(int initial)
    {
        state = t_2.C(new MutableCounterState(initial));
    }
}
