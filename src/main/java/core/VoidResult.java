package core;

import kotlin.Unit;

/** The result of a call that returns nothing: Kotlin's Unit. */
public final class VoidResult {
    private VoidResult() {
    }

    public static final Unit INSTANCE = Unit.INSTANCE;
}
