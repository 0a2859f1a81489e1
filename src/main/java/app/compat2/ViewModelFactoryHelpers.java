package app.compat2;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.l1_2;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** View-model factories for the Hilt-injected screens. */
public final class ViewModelFactoryHelpers {

    private ViewModelFactoryHelpers() {
    }

    /**
     * The activity's factory as Hilt gives it: Hilt view models are built from the activity's
     * component, any other view model by {@code delegate} (the activity's default factory).
     */
    public static l1_2 createActivityViewModelFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        final ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(activity, delegate);
        return new l1_2() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return factory.create(modelClass);
            }

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                return factory.create(modelClass, extras);
            }
        };
    }

    /**
     * The fragment's factory as Hilt gives it: Hilt view models are built from the host
     * activity's component (reached through the fragment's), any other view model by
     * {@code delegate} (the fragment's default factory).
     */
    public static l1_2 createFragmentViewModelFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        final ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
        return new l1_2() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return factory.create(modelClass);
            }

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                return factory.create(modelClass, extras);
            }
        };
    }
}
