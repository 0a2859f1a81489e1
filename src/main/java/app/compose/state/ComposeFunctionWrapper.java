/*
 * Compose calls this Function2 with a composer and an Integer. Kind 0 goes to
 * ComposeHelpers.render, kind 1 to ScreenHelpers.NewPhoneUnusableContent, and any other kind to
 * RemovedDeviceScreens.RemovedDeviceContent. Each is given first, second, the composer and flags
 * with its low bit set after t_2.M. The Integer is only unboxed and its value is never used.
 */
package app.compose.state;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.ui.controls.RemovedDeviceScreens;
import app.device4.ScreenHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls one of three composables, chosen by {@code kind}, with two callbacks and the updated
 * change flags.
 */
public final class ComposeFunctionWrapper implements Function2 {
	public final int kind;
	public final dn.a_2 first;
	public final dn.a_2 second;
	public final int flags;

	public ComposeFunctionWrapper(dn.a_2 f1, dn.a_2 f2, int flagsIn, int kind) {
		super();
		this.kind = kind;
		first = f1;
		second = f2;
		flags = flagsIn;
	}

	@Override
	public final Object invoke(Object object, Object object2) {
		int kind = this.kind;
		s composer = (s) object;
		Integer integer = (Integer) object2;

		switch (kind) {
			case 0:
			// getClass() throws NullPointerException on a null Integer, just as intValue() does in
			// the other branches.
			integer.getClass();
			int i1 = t_2.M((int) (flags | 1));
			ComposeHelpers.render(first, second, composer, i1);
			break;
			case 1:
			int i3 = integer.intValue();
			int i4 = t_2.M((int) (flags | 1));
			ScreenHelpers.NewPhoneUnusableContent(first, second, composer, i4);
			break;
			default:
			int i6 = integer.intValue();
			int i7 = t_2.M((int) (flags | 1));
			RemovedDeviceScreens.RemovedDeviceContent(first, second, composer, i7);
			break;
		}
		return Unit.INSTANCE;
	}
}
