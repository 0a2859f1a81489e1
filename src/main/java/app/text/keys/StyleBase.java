/*
 * Abstract subtype of g4_2 that forwards its int argument unchanged.
 */
package app.text.keys;

import com.google.android.gms.internal.measurement.g4_2;

public abstract class StyleBase extends g4_2 {

    public StyleBase(int i) {
        super(i);
    }
}
