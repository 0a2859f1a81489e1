package app.activityresult;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives the parsed result of an activity launched through the result registry, which hands
 * each result (or a pending one once the owner is started) to onResult; as a library callback it
 * receives it through onActivityResult. An implementer overrides one of the two.
 */
public interface ResultCallback<O> extends ActivityResultCallback<O> {
    default void onResult(O result) {
        onActivityResult(result);
    }

    @Override
    default void onActivityResult(O result) {
        onResult(result);
    }
}
