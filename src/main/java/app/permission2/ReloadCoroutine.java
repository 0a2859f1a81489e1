/*
 * Suspend lambda of two arguments that runs the stored action once. invoke casts the first
 * argument to CoroutineScope, builds a fresh copy through r with the given continuation, and
 * starts it with v. v passes its input to jh.s1_2.K, calls action.b() and returns z_2.a. label
 * only picks between branches that behave alike.
 */
package app.permission2;

import om.z_2;

import kotlinx.coroutines.CoroutineScope;

public final class ReloadCoroutine extends um.i_2 implements dn.e_2
{
	public final int label;
	public final dn.a_2 action;

	public ReloadCoroutine(final dn.a_2 action, final sm.c_2 continuation, final int label) {
		super(2, continuation);
		this.label = label;
		this.action = action;
	}

	@Override
	public final Object invoke(Object o, Object o2) {
		final int label = this.label;
		o = (CoroutineScope)o;
		o2 = sm.c_2.of((kotlin.coroutines.Continuation)o2);
		switch (label) {
		case 0: {
			return ((ReloadCoroutine)this.r((CoroutineScope)o, sm.c_2.of((kotlin.coroutines.Continuation)o2))).v((Object)z_2.a);
		}
		default: {
			return ((ReloadCoroutine)this.r((CoroutineScope)o, sm.c_2.of((kotlin.coroutines.Continuation)o2))).v((Object)z_2.a);
		}
		}
	}

	@Override
	public final sm.c_2 r(final Object o, final sm.c_2 continuation) {
		switch (this.label) {
		case 0: {
			// The copy keeps the same action and label and takes only the new continuation, so
			// each invoke runs on its own instance.
			return new ReloadCoroutine(this.action, continuation, 0);
		}
		default: {
			return new ReloadCoroutine(this.action, continuation, 1);
		}
		}
	}

	@Override
	public final Object v(final Object o) {
		final int label = this.label;
		final Object obj = z_2.a;
		final dn.a_2 action = this.action;
		switch (label) {
		case 0: {
			final Object coroutine_SUSPENDED = tm.a_2.COROUTINE_SUSPENDED;
			jh.s1_2.K(o);
			action.b();
			return obj;
		}
		default: {
			final Object coroutine_SUSPENDED2 = tm.a_2.COROUTINE_SUSPENDED;
			jh.s1_2.K(o);
			action.b();
			return obj;
		}
		}
	}
}
