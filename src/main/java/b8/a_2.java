package b8;

import androidx.compose.runtime.s;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

/** The view model store owner in scope of a composition. */
public final class a_2 {
    private a_2() {
    }

    /**
     * The owner provided through LocalViewModelStoreOwner at the composer's position, else the
     * one of the view that hosts the composition; null when there is none.
     */
    public static ViewModelStoreOwner a(s composer) {
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer.composer, 0);
    }
}
