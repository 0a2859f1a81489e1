/*
 * Supplies Item.position as the sort key for ItemRegistry.updatePositions, and a non-Item argument
 * throws ClassCastException.
 */
package app.dalnora.connection;

import java.util.function.ToIntFunction;

public final class PositionExtractor implements ToIntFunction {
    @Override
    public final int applyAsInt(Object obj) {
        return ((Item) obj).position;
    }
}
