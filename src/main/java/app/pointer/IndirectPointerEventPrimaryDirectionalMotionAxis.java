/*
 * Value type wrapping one int: two instances are equal exactly when their values match, and
 * hashCode and toString follow that value.
 */
package app.pointer;

public final class IndirectPointerEventPrimaryDirectionalMotionAxis {
    public final int value;

    public IndirectPointerEventPrimaryDirectionalMotionAxis(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof IndirectPointerEventPrimaryDirectionalMotionAxis ? this.value==((IndirectPointerEventPrimaryDirectionalMotionAxis)obj).value : false;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so equal instances always hash alike.
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "IndirectPointerEventPrimaryDirectionalMotionAxis(value="+this.value+')';
    }
}
