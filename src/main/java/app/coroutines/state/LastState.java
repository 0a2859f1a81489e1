/*
 * Singleton marker subtype of d_2: all instances compare equal, share one fixed hash code and
 * print as Last.
 */
package app.coroutines.state;

import com.bumptech.glide.d_2;

public final class LastState extends d_2 {
    public static final LastState INSTANCE = new LastState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Equality is by type, so a second LastState made through the default constructor still
        // equals INSTANCE.
        return other instanceof LastState;
    }

    @Override
    public final int hashCode() {
        return 967869129;
    }

    @Override
    public final String toString() {
        return "Last";
    }
}
