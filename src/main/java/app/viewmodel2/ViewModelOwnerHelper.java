/*
 * Finds the ViewModelStoreOwner for the current composition. It reads the composition local
 * VIEW_MODEL_OWNER_KEY first. When that holds null, it looks the owner up from the view found in
 * CompositionLocals.LOCAL_VIEW.
 */
package app.viewmodel2;

import android.view.View;

import androidx.compose.runtime.C0_2;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.s;
import androidx.lifecycle.a1_2;
import androidx.lifecycle.ViewModelStoreOwner;

import app.coroutines.DefaultFactory;
import app.platform.CompositionLocals;

public abstract class ViewModelOwnerHelper {
    public static final ProvidableCompositionLocal<Object> VIEW_MODEL_OWNER_KEY;

    static {
        DefaultFactory defaultFactory = new DefaultFactory(19);
        VIEW_MODEL_OWNER_KEY = C0_2.c0_2(defaultFactory);
    }

    public static ViewModelStoreOwner currentViewModelOwner(s composer) {
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) composer.j(VIEW_MODEL_OWNER_KEY);
        // Only a null local leads to the view-based lookup; the two branches pass different keys
        // to the composer before the shared p(false) call.
        if (viewModelStoreOwner == null) {
            // Fall back to the owner found from the current view
            composer.Y(1260197608);
            viewModelStoreOwner = a1_2.g((View) composer.j(CompositionLocals.LOCAL_VIEW));
        } else {
            composer.Y(1260196492);
        }
        composer.p(false);
        return viewModelStoreOwner;
    }
}
