/*
 * Predicate returning a Boolean that is true only for TextView instances; null gives false.
 */
package app.parcel;

import android.widget.TextView;

import app.ui.func.UnaryFunction;

public final class TextViewMatcher implements UnaryFunction {

    public static final TextViewMatcher INSTANCE = new TextViewMatcher();

    @Override
    public Object invoke(Object value) {
        return value instanceof TextView;
    }
}
