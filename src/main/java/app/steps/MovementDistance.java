/*
 * Derives meters from a step count as steps times 0.725, truncated toward zero by the int cast:
 * 1000 steps give 725 meters, 3 steps give 2.
 */
package app.steps;

import app.text.Formatting;

public final class MovementDistance {
    public final int steps;

    public final int meters;

    public MovementDistance(int steps) {
        this.steps = steps;
        this.meters = (int) (steps * 0.725d);
    }

    @Override
    public final String toString() {
        return Formatting.format("MovementDistance(steps=", this.steps, ", meters=", ")", this.meters);
    }
}
