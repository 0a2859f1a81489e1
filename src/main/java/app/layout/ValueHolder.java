/*
 * Holds a Float weight, which may be null, and an AnimatedState; both are fixed at construction.
 */
package app.layout;

import app.animation.AnimatedState;

public final class ValueHolder {
    public final Float weight;
    public final AnimatedState layoutModifier;

    public ValueHolder(Float weight, AnimatedState layoutModifier) {
        this.weight = weight;
        this.layoutModifier = layoutModifier;
    }
}
