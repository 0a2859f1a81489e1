package ui.window;

import androidx.compose.runtime.s;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The placeholder contents a window layout shows before its owner sets real content:
 * DEFAULT_CONTENT for DefaultStyle (InsetsAwareLayout starts with it) and ALT_CONTENT for
 * AltStyle. Both draw nothing; writing another lambda to the layout's content state replaces
 * them. They take the program's composer and the changed flags, as SubprocessContent hands them.
 */
public final class ContentLambdas implements Function2<s, Integer, Unit> {
    public static final ContentLambdas DEFAULT_CONTENT = new ContentLambdas(0);
    public static final ContentLambdas ALT_CONTENT = new ContentLambdas(1);

    /** 0 for the default style's slot, 1 for the alternative style's. */
    public final int kind;

    private ContentLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(s composer, Integer changed) {
        int flags = changed;
        // Same skip check as every composable body: with unchanged parameters and a skipping
        // composer the group is skipped. Otherwise there is nothing to emit.
        if (!composer.P(flags & 1, (flags & 3) != 2)) {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
