package p5;

/**
 * A length in density-independent pixels (dp), as a boxed value.
 */
public final class f_2 {
    public final float value;

    public f_2(float value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f_2 && Float.compare(value, ((f_2) other).value) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        return value + ".dp";
    }
}
