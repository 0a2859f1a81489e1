/*
 * Snapshot of one pointer's current and previous sample: id, times, packed positions, pressed
 * states and the current pressure. A consumed flag is the only field that can change after
 * construction. toString prints every field, formatting the id and both positions through helper
 * methods.
 */
package app.pointer;

import app.gesture2.ScanUtils;

import app.geometry.PackedFloats;

import strings.Formatting;

public final class IndirectPointerInputChange {
    public final long uptimeMillis;
    public final long previousUptimeMillis;
    /**
     * Each position is a single long, printed through PackedFloats.formatPacked.
     */
    public final long position;
    public final long previousPosition;

    public final boolean pressed;
    public final float pressure;
    public final boolean previousPressed;
    public final long id;

    /**
     * Starts false; callers may set it after construction, and toString prints it under the label
     * isConsumed.
     */
    public boolean consumed;


    /**
     * Arguments differ in order from the fields: id, time, position, pressed and pressure for the
     * current sample, then time, position and pressed for the previous one.
     */
    public IndirectPointerInputChange(long id, long uptimeMillis,long position, boolean pressed, float pressure, long previousUptimeMillis, long previousPosition, boolean previousPressed) {
        this.id = id;
        this.uptimeMillis = uptimeMillis;
        this.pressed = pressed;
        this.pressure = pressure;
        this.previousUptimeMillis = previousUptimeMillis;
        this.previousPressed = previousPressed;
        this.position = position;
        this.previousPosition = previousPosition;
    }


    @Override
    final public String toString() {
        StringBuilder builder=new StringBuilder("IndirectPointerInputChange(id=");
        builder.append(ScanUtils.formatId(this.id));
        builder.append(", uptimeMillis=");
        builder.append(this.uptimeMillis);
        builder.append(", position=");
        builder.append(PackedFloats.formatPacked(this.position));
        builder.append(", pressed=");
        builder.append(this.pressed);
        builder.append(", pressure=");
        builder.append(this.pressure);
        builder.append(", previousUptimeMillis=");
        builder.append(this.previousUptimeMillis);
        builder.append(", previousPosition=");
        builder.append(PackedFloats.formatPacked(this.previousPosition));
        builder.append(", previousPressed=");
        builder.append(this.previousPressed);
        builder.append(", isConsumed=");

        // The consumed flag and the closing parenthesis are added by Formatting.appendFlag, which
        // also produces the returned string.
        return Formatting.appendFlag(builder,consumed,')');
    }

}
