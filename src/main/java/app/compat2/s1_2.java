package app.compat2;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.s;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Helpers of Hilt screens and of composable and suspending code: the view-model factory of an
 * injected activity, string resources read in composition, and the check of a raw coroutine
 * result. The string and result helpers are those of {@link jh.s1_2}.
 */
public final class s1_2 {
    private s1_2() {
    }

    /**
     * The view-model factory of an injected activity: Hilt's factory for its view models, falling
     * back to {@code delegateFactory} for the others.
     */
    public static ViewModelProvider.Factory j(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getActivityFactory(activity, delegateFactory);
    }

    /** The string resource {@code id} in the composition's current configuration. */
    public static String H(int id, s composer) {
        return jh.s1_2.H(id, composer);
    }

    /** The string resource {@code id} formatted with {@code formatArgs}. */
    public static String I(int id, Object[] formatArgs, s composer) {
        return jh.s1_2.I(id, formatArgs, composer);
    }

    /** Throws the failure that a raw coroutine result carries; a plain value passes. */
    public static void K(Object result) {
        jh.s1_2.K(result);
    }
}
