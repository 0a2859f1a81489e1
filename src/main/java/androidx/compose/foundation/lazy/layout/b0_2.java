package androidx.compose.foundation.lazy.layout;

import androidx.compose.ui.Modifier;

import app.ui.func.BinaryFunction;

import app.api.ApiEvent;
import app.model5.DalnoraColor;
import app.compose.ui.ErrorType;
import app.compose.ui.IconBadgesKt;
import app.compose.ui.TextComponents;
import app.lazy.UnitValue;
import kotlin.jvm.functions.Function0;

/**
 * One class stands in for the two-argument restart calls of TagBadge (kind 23) and
 * ErrorCloseDialog (kind 24); the other kinds (TagSelectScreen's kind 6 among them) are in
 * UnbuiltComposableCalls. kind picks the call and fixes how receiver, value and extra are cast. A kind that does not match the stored objects fails with
 * ClassCastException only when invoke runs, not at construction.
 */
public final class b0_2 implements BinaryFunction {

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Any other kind runs nothing.
        switch(kind) {
            case 23: {
                Modifier modifier = (Modifier) receiver;
                ApiEvent event = (ApiEvent) value;
                DalnoraColor color = (DalnoraColor) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(1 | changed);
                IconBadgesKt.TagBadge(modifier, event, color, composer, flags);
                break;
            }
            case 24: {
                ErrorType option = (ErrorType) receiver;
                Function0 primaryAction = (Function0) value;
                Function0 secondaryAction = (Function0) extra;
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int flags = androidx.compose.runtime.t_2.M(changed | 1);
                TextComponents.ErrorCloseDialog(option, primaryAction, secondaryAction, composer, flags);
                break;
            }
        }
        return UnitValue.unit;
    }

    /**
     * Field roles depend on kind. changed holds the call flags.
     */
    public final int kind;
    public final Object receiver;
    public final int changed;
    public final Object value;

    public final Object extra;

    /**
     * Generic form for every other kind. The caller must pass objects whose types match the casts
     * in that kind's branch, or invoke throws ClassCastException.
     */
    public b0_2(Object receiver, Object value, Object extra, int changed, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.value = value;
        this.extra = extra;
        this.changed = changed;
    }
}
