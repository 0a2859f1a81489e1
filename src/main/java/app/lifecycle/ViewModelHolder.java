package app.lifecycle;

import androidx.lifecycle.o1_2;

/**
 * Mutable holder. store is null until assigned and can be replaced at any time.
 */
public final class ViewModelHolder {

    public o1_2 store;
}
