/*
 * Final g4_2 subtype with one shared INSTANCE built from 10.
 */
package app.text.keys;

import com.google.android.gms.internal.measurement.g4_2;

public final class Mode extends g4_2 {
    public static final Mode INSTANCE = new Mode(10);

    public Mode(int i) {
        super(i);
    }
}
