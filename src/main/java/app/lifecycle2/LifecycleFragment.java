/*
 * Fragment that forwards its lifecycle steps, results and saved-state bundles to callbacks kept by
 * string key in lifecycleManager. Each lifecycle override stores a step number in the manager's b
 * field, then calls the matching method on every stored callback: 2 before onStart, 3 before
 * onResume, 4 before onStop, 5 before onDestroy. E and H run the superclass first and then the
 * manager. Lookups fetch a callback by key and cast it to the requested class.
 */
package app.lifecycle2;

import android.content.Intent;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

/* Fragment to capture the lifecycle events of an Activity. */
public final class LifecycleFragment extends androidx.fragment.app.c0_2 implements LifecycleHost {
	/**
	 * Its c field is read as a Map from key to callback by the dispatch loops and by getCallback.
	 */
	public final androidx.appcompat.widget.d0_2 lifecycleManager = new androidx.appcompat.widget.d0_2(); /* also a LifecycleCallback map */
	public static final WeakHashMap sInstances = new WeakHashMap();

	/** The activity whose lifecycle this fragment reports (LifecycleHost.g). */
	@Override
	public final android.app.Activity g() {
		return getActivity();
	}

	@Override
	public final void E(final int n, final int n1, final Intent intent) {
		super.E(n, n1, intent);
		this.lifecycleManager.t(n, n1, intent);
	}

	@Override
	public final void H(final Bundle bundle) {
		super.H(bundle);
		this.lifecycleManager.s(bundle);
	}

	/* Each lifecycle step records the new state and notifies every registered callback. */
	@Override
	public final void J() {
		super.L0 = true;
		final androidx.appcompat.widget.d0_2 lifecycleManager = this.lifecycleManager;
		// The step is stored before dispatch, so a callback that reads b while running sees 5, not
		// the earlier step.
		lifecycleManager.b = 5;
		for (final LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) ((Map) lifecycleManager.c).values()) {
			lifecycleCallback.onDestroy();
		}
	}

	@Override
	public final void n(final String str, final FileDescriptor fileDescriptor, final PrintWriter printWriter, final String[] array) {
		super.n(str, fileDescriptor, printWriter, array);
	}

	@Override
	public final void Q() {
		super.L0 = true;
		final androidx.appcompat.widget.d0_2 lifecycleManager = this.lifecycleManager;
		lifecycleManager.b = 3;
		for (final LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) ((Map) lifecycleManager.c).values()) {
			lifecycleCallback.onResume();
		}
	}

	@Override
	public final void R(final Bundle bundle) {
		// Only the manager gets the bundle here; no superclass call runs first.
		this.lifecycleManager.u(bundle);
	}

	@Override
	public final void S() {
		super.L0 = true;
		final androidx.appcompat.widget.d0_2 lifecycleManager = this.lifecycleManager;
		lifecycleManager.b = 2;
		for (final LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) ((Map) lifecycleManager.c).values()) {
			lifecycleCallback.onStart();
		}
	}

	@Override
	public final void T() {
		super.L0 = true;
		final androidx.appcompat.widget.d0_2 lifecycleManager = this.lifecycleManager;
		lifecycleManager.b = 4;
		for (final LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) ((Map) lifecycleManager.c).values()) {
			lifecycleCallback.onStop();
		}
	}

	@Override
	public final LifecycleCallback getCallback(final Class clazz, final String s) {
		// Gives null when no callback is stored under s; throws ClassCastException when the stored
		// one is not an instance of clazz.
		return (LifecycleCallback)clazz.cast(((Map) this.lifecycleManager.c).get(s));
	}

	@Override
	public final void addCallback(final String s, final LifecycleCallback lifecycleCallback) {
		this.lifecycleManager.r(s, lifecycleCallback);
	}
}
