package jh;

import androidx.compose.runtime.s;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.ResultKt;

/**
 * Helpers of composable and suspending code: string resources read in composition, and the check
 * of a raw coroutine result.
 */
public final class s1_2 {
    private s1_2() {
    }

    /** The string resource {@code id} in the composition's current configuration. */
    public static String H(int id, s composer) {
        return StringResources_androidKt.stringResource(id, composer.composer, 0);
    }

    /** The string resource {@code id} formatted with {@code formatArgs}. */
    public static String I(int id, Object[] formatArgs, s composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer.composer, 0);
    }

    /** Throws the failure that a raw coroutine result carries; a plain value passes. */
    public static void K(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
