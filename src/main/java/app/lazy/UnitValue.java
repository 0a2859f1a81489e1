package app.lazy;

/** Singleton representing Unit/void return type in Kotlin interop. */
public final class UnitValue {

    public static final UnitValue unit;

    static {
        // Shared instance. The return value of a side-effect-only call compares equal to it with
        // ==.
        UnitValue unitValue = new UnitValue();
        unit = unitValue;
    }

    @Override
    public final String toString() {
        // Returns the same text Kotlin prints for Unit.
        return "kotlin.Unit";
    }
}
