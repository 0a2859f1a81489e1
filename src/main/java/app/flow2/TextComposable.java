/*
 * One class serves as two composable lambdas, chosen by switchIndex, and both render tag through
 * ClassifierRouter.route. In case 0 it remembers a single UnaryLambda(17) in the composer slot and
 * wraps it in an AccessibilityAction. In every other case it routes the tag with no action. Both
 * branches run only when the composer's P check on the changed bits passes, and call S otherwise.
 */
package app.flow2;

import app.accessibility.AccessibilityAction;
import app.accessibility.IdCounter;
import app.coroutines.UnaryLambda;
import app.lazy.UnitValue;
import app.ui.func.BinaryFunction;
import app.ui.func.UnaryFunction;
import java.util.concurrent.atomic.AtomicInteger;

public final class TextComposable implements BinaryFunction {
    public final int switchIndex;
    public final String tag;

    /**
     * The constructor takes the tag first and the index second, the reverse of the field order.
     */
    public TextComposable(String str, int i) {
        this.switchIndex = i;
        this.tag = str;
    }

    @Override
    public final Object invoke(Object snapshotState, Object changed) {
        switch (this.switchIndex) {
            case 0:
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) snapshotState;
                int changed2 = ((Number) changed).intValue();
                if (composer.P(changed2 & 1, (changed2 & 3) != 2)) {
                    Object rememberedValue = composer.M();
                    // With no input keys, the UnaryLambda is created only when the slot holds the
                    // n_2.a marker, so the same instance is reused on every later pass.
                    if (rememberedValue == androidx.compose.runtime.n_2.a) {
                        rememberedValue = new UnaryLambda(17);
                        composer.j0(rememberedValue);
                    }
                    UnaryFunction onResume = (UnaryFunction) rememberedValue;
                    // Reads the shared id counter; the value itself is not used.
                    AtomicInteger idCounter = IdCounter.counter;
                    // This call differs from the default branch only in its non-null action and in
                    // its final flag constant.
                    ClassifierRouter.route(
                            this.tag,
                            new AccessibilityAction(onResume),
                            0L,
                            0L,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            262140);
                } else {
                    composer.S();
                }
                return UnitValue.unit;
            // Any index other than 0, including negative ones, falls through to this text-only
            // rendering.
            default:
                androidx.compose.runtime.s composer2 = (androidx.compose.runtime.s) snapshotState;
                int changed3 = ((Number) changed).intValue();
                if (composer2.P(changed3 & 1, (changed3 & 3) != 2)) {
                    ClassifierRouter.route(this.tag, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.S();
                }
                return UnitValue.unit;
        }
    }
}
