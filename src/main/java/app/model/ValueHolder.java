package app.model;

/**
 * Three values held together with the kind that tells what they are.
 */
public final class ValueHolder {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ValueHolder(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "ValueHolder(first=" + first + ", second=" + second + ", third=" + third + ", kind=" + kind + ")";
    }
}
