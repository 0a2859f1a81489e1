/*
 * Final g4_2 subtype with one shared INSTANCE constructed from the value 10.
 */
package app.text.keys;

import com.google.android.gms.internal.measurement.g4_2;

public final class Level2 extends g4_2 {
    public static final Level2 INSTANCE = new Level2(10);

    public Level2(int i) {
        super(i);
    }
}
