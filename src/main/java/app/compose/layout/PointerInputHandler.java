/*
 * Pointer handler that splits the width taken from the scope's E0 into span + 1 segments. It
 * passes segment size, span and content to one of two calls chosen by mode. Mode 0 calls t3_2.e
 * with a SwitchAction, and any other mode calls n0_2.d with an AuthError.
 */
package app.compose.layout;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.coroutines.e0_2;
import app.coroutines.g_2;
import app.coroutines.n0_2;
import app.coroutines.t3_2;

import app.misc.SwitchAction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.gesture2.l0_2;

public final class PointerInputHandler implements PointerInputEventHandler {
	public final int mode;
    public final int span;
    public final dn.c_2 content;

    public PointerInputHandler(int spanIn, int direction, dn.c_2 body) {
		mode = direction;
        span = spanIn;
        content = body;
    }

	@Override
	public final Object invoke(PointerInputScope scope, Continuation continuation) {

		switch (mode) {
			case 0: {
				// Width is the upper 32 bits of E0, truncated to int.
				int width = (int) (((l0_2) scope).E0 >> 32);
				int span = this.span;
				// Integer division: a width of 1000 with span 3 gives segment 250, and span must
				// not be -1 or this throws.
				int segment = width / (span + 1);
				Object result = t3_2.e(scope, new SwitchAction(segment, span, content), continuation);
				// COROUTINE_SUSPENDED is passed back as is so the caller suspends; any other
				// result means the call finished and is replaced by Unit.
				return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
			}
			default: {
				int width = (int) (((l0_2) scope).E0 >> 32);
				int span = this.span;
				int segment = width / (span + 1);
				AuthError dragAction = new AuthError(segment, span, content);
				Object result = n0_2.d(
						scope,
						new g_2(1),
						new e0_2(0),
						new e0_2(0),
						dragAction,
						continuation
				);
				return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
			}
		}
    }
}
