/*
 * Abstract subtype of g4_2 that forwards its int argument unchanged.
 */
package app.text.keys;

import com.google.android.gms.internal.measurement.g4_2;

public abstract class ShortKeyBase extends g4_2 {

    public ShortKeyBase(int i) {
        super(i);
    }
}
