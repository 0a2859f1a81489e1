package extras;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The creation extras used for a view model owner that supplies none of its own.
 */
public final class EmptyExtras {
    public static final CreationExtras INSTANCE = CreationExtras.Empty.INSTANCE;

    private EmptyExtras() {
    }
}
