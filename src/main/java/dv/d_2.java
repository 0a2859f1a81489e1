package dv;

import androidx.compose.runtime.s;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import kotlin.reflect.KClass;

/** Composable helpers. */
public final class d_2 {
    private d_2() {
    }

    /**
     * The view model of type modelClass held by owner, created through factory with extras when
     * the owner holds none yet; the same instance is returned on every recomposition.
     */
    public static <VM extends ViewModel> VM I(KClass<VM> modelClass, ViewModelStoreOwner owner,
            ViewModelProvider.Factory factory, CreationExtras extras, s composer) {
        return ViewModelKt.viewModel(modelClass, owner, null, factory, extras, composer.composer, 0, 0);
    }
}
