/*
 * Pointer-input handler that picks one of eight gesture routines by the mode fixed at
 * construction, and casts target to the type that routine needs. Each routine starts either a
 * gesture detector or a scoped coroutine with the given scope and continuation. If the result is
 * the COROUTINE_SUSPENDED marker, it is returned unchanged; any other result becomes the unit
 * value. Mode and target must agree, or the cast throws ClassCastException when invoke runs.
 */
package app.async2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.coroutines.GestureConfig;

import app.coroutines.GestureDetectors;

import app.coroutines.GestureConstants;

import app.coroutines.GestureWork;

import app.permission3.PermissionFlows;

import app.coroutine5.a_2;

import sm.c_2;

import app.items.ReceiverDispatcher;

import app.gesture2.PointerInputNode;

import androidx.compose.ui.input.pointer.PointerInputScope;

import app.platform.SuspendTaskLambda;

import app.storage.coroutines.PostDelayedSuspendLambda;

import app.menu.HandleGestureLambda;

import app.menu.TapGestureLambda;

import app.ui.func.UnaryFunction;

import app.ui2.DragHandler;

import app.ui2.DragStartLambda;

import app.ui2.TapHandler;

import app.core.FieldGestureState;

import outofrange.LambdaDispatcher;

import app.launch.CoroutineLauncher;

import app.foreground.ForegroundController;

import app.text2.HandleController;

import text.classification.PointerState;

import app.lazy.UnitValue;

public final class PointerHandler implements PointerInputEventHandler {
    public final int mode;
    public final Object target;

    public PointerHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(PointerInputScope scope, c_2 continuation) {
        int kind = this.mode;
        Object value = this.target;
        Object unit = UnitValue.unit;
        switch (kind) {
            case 0: {
                PointerState pointerState = (PointerState) value;
                // Mode 0 takes a PointerState and hands its gestureHandler and gestureState to
                // PermissionFlows.detect.
                Object obj = PermissionFlows.detect(scope, pointerState.gestureHandler, pointerState.gestureState, continuation);
                return obj == a_2.COROUTINE_SUSPENDED ? obj : unit;
            }
            case 1: {
                // Mode 1 binds a reference to ForegroundController.tryShowContextMenu to the
                // target. It wraps that reference in a PostDelayedSuspendLambda with tag 0 and
                // passes it to the tap detector.
                ReceiverDispatcher showMenu = new ReceiverDispatcher(1, (ForegroundController) value, ForegroundController.class, "tryShowContextMenu", "tryShowContextMenu-k-4lQ0M(J)V", 0, 23);
                Object b = GestureDetectors.detect(scope, new PostDelayedSuspendLambda(0, showMenu, null), continuation);
                Object obj = a_2.COROUTINE_SUSPENDED;
                return b == obj ? b : unit;
            }
            case 2: {
                // Mode 2 detects gestures for a HandleController through HandleGestureLambda.
                Object b = GestureDetectors.detect(scope, new HandleGestureLambda((HandleController) value, null), continuation);
                Object obj = a_2.COROUTINE_SUSPENDED;
                return b == obj ? b : unit;
            }
            case 3: {
                // Mode 3 runs a scoped coroutine instead of a detector. The two uses of
                // SuspendTaskLambda differ in argument order and tag: this one passes state then
                // scope with 16, the default case passes scope then callbacks with 10.
                Object b = CoroutineLauncher.runScoped(new SuspendTaskLambda((FieldGestureState) value, scope, null, 16), continuation);
                Object obj = a_2.COROUTINE_SUSPENDED;
                return b == obj ? b : unit;
            }
            case 4: {
                // Mode 4 feeds a TapHandler to the detector through TapGestureLambda with tag 2.
                Object b = GestureDetectors.detect(scope, new TapGestureLambda((TapHandler) value, null, 2), continuation);
                Object obj = a_2.COROUTINE_SUSPENDED;
                return b == obj ? b : unit;
            }
            case 5: {
                DragHandler dragHandler = (DragHandler) value;
                DragStartLambda onStart = new DragStartLambda(dragHandler, null);
                // Mode 5 gives the drag handler to both the start lambda and a LambdaDispatcher
                // with tag 7. Both go into a GestureWork, which runs in a scoped coroutine.
                LambdaDispatcher dispatcher = new LambdaDispatcher(dragHandler, 7);
                GestureConfig config = GestureConstants.DEFAULT;
                Object b = CoroutineLauncher.runScoped(new GestureWork(scope, onStart, null, null, dispatcher, null, 0), continuation);
                Object obj = a_2.COROUTINE_SUSPENDED;
                return b == obj ? b : unit;
            }
            case 6: {
                // Mode 6 needs the scope itself to be a PointerInputNode, so any other scope fails
                // the cast here.
                Object b = ((PointerInputNode) scope).launchHandler(new PostDelayedSuspendLambda(1, (UnaryFunction) value, null), continuation);
                return b == a_2.COROUTINE_SUSPENDED ? b : unit;
            }
            default: {
                // Any mode above 6, and any negative mode, lands here and treats the target as
                // GestureCallbacks.
                Object b = CoroutineLauncher.runScoped(new SuspendTaskLambda(scope, (GestureCallbacks) value, null, 10), continuation);
                Object obj = a_2.COROUTINE_SUSPENDED;
                if(b != obj) {
                    b = unit;
                }
                return b == obj ? b : unit;
            }
        }
    }
}
