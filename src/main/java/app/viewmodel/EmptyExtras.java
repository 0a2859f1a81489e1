package app.viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Creation extras holding no entries, used when an owner supplies no default extras.
 */
public final class EmptyExtras extends CreationExtras {
    public static final EmptyExtras INSTANCE = new EmptyExtras();

    private EmptyExtras() {
    }

    @Override
    public <T> T get(CreationExtras.Key<T> key) {
        return null;
    }
}
