package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

/**
 * The app's view-model factory: a {@link ViewModelProvider.Factory} whose two create calls go to
 * the short names a (create(Class)) and b (create(Class, CreationExtras)). The defaults behave as
 * Factory's own: a refuses, and b ignores the extras and calls a, so an implementation overrides
 * whichever of the two it supports.
 */
public interface l1_2 extends ViewModelProvider.Factory {

    /** create(modelClass): like Factory's default, unsupported unless overridden. */
    default <T extends i1_2> T a(Class<T> modelClass) {
        throw new UnsupportedOperationException(
                "`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
    }

    /** create(modelClass, extras): by default the extras are not used. */
    default <T extends i1_2> T b(Class<T> modelClass, MutableCreationExtras extras) {
        return a(modelClass);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    default <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) a((Class) modelClass);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    default <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        MutableCreationExtras mutable = extras instanceof MutableCreationExtras
                ? (MutableCreationExtras) extras
                : new MutableCreationExtras(extras);
        return (T) b((Class) modelClass, mutable);
    }
}
