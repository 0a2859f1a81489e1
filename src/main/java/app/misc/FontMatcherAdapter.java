/*
 * Adapts two functions to the Compose Saver interface. save passes the SaverScope and the value to
 * matcher, and restore passes the saved form to converter, so the two must agree on that saved
 * form for a round trip.
 */
package app.misc;

import app.ui.func.BinaryFunction;
import app.ui.func.UnaryFunction;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;

public final class FontMatcherAdapter implements Saver {

    public final BinaryFunction matcher;
    public final UnaryFunction converter;

    public FontMatcherAdapter(final BinaryFunction matcher, final UnaryFunction converter) {
        this.matcher = matcher;
        this.converter = converter;
    }

    @Override
    public final Object save(final SaverScope obj, final Object obj2) {
        return this.matcher.invoke(obj, obj2);
    }

    @Override
    public final Object restore(final Object obj) {
        return this.converter.invoke(obj);
    }
}
