/*
 * Captures every argument of DetailScreens.DetailScreen. When invoked, it calls DetailScreen with
 * them, passing its first argument as the Composer. The second argument is ignored and
 * UnitValue.unit is returned. All fields are final, so each invoke renders with the values
 * captured at construction.
 */
package ui.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.t_2;

import app.compat.MultiCaseAction;

import app.detail.DetailScreens;

import app.layout.IntrinsicsUtils;

import app.lazy.UnitValue;

import app.dalnora.sync.SubprocessContent;

import app.ui.func.BinaryFunction;
import app.ui.func.TernaryFunction;
import app.ui.func.ThunkFunction;

import util.Modifier2;

public final class ComposeDetailLambda implements BinaryFunction {
    public final String text;
    public final String secondaryText;
    public final boolean flag;
    public final ThunkFunction callback;
    public final ThunkFunction secondaryCallback;
    public final MultiCaseAction action;
    public final Modifier2 modifier;
    public final IntrinsicsUtils intrinsics;
    public final SubprocessContent content;
    public final TernaryFunction resultHandler;
    public final int changed;

    public ComposeDetailLambda(String text, String secondaryText, boolean flag, ThunkFunction callback, ThunkFunction secondaryCallback, MultiCaseAction action, Modifier2 modifier, IntrinsicsUtils intrinsics, SubprocessContent content, TernaryFunction resultHandler,
            int changed) {
        this.text = text;
        this.secondaryText = secondaryText;
        this.flag = flag;
        this.callback = callback;
        this.secondaryCallback = secondaryCallback;
        this.action = action;
        this.modifier = modifier;
        this.intrinsics = intrinsics;
        this.content = content;
        this.resultHandler = resultHandler;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // changed | 1 sets only bit 0 before t_2.M, so 4 becomes 5 and 5 stays 5. The field itself
        // never changes, so repeated invokes pass the same value.
        int updatedChanged = t_2.M(changed | 1);
        DetailScreens.DetailScreen(text, secondaryText, flag, callback, secondaryCallback, action, modifier, intrinsics, content, resultHandler, composer, updatedChanged);
        return UnitValue.unit;
    }
}
