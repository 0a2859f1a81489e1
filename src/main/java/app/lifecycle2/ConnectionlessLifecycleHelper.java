/*
 * Lifecycle callback, added to its host when constructed, that hands itself to the manager on
 * start or resume whenever it holds pending entries. Connection results go straight to the
 * manager, and resolution posts message 3 to the manager's handler.
 */
package app.lifecycle2;

import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;

import app.collections3.CompactCollection;

public final class ConnectionlessLifecycleHelper extends LifecycleCallback {
	public final ConnectionManager manager;
	public final CompactCollection pending = new CompactCollection(0);

	public ConnectionlessLifecycleHelper(final LifecycleHost host, final ConnectionManager manager) {
		super(host);
		this.manager = manager;
		host.addCallback("ConnectionlessLifecycleHelper", this);
	}

	@Override
	public final void onResume() {
		if (!this.pending.isEmpty()) {
			this.manager.registerHelper(this);
		}
	}

	@Override
	public final void onStart() {
		super.started = true;
		if (!this.pending.isEmpty()) {
			this.manager.registerHelper(this);
		}
	}

	@Override
	public final void onStop() {
		super.started = false;
		final ConnectionManager manager = this.manager;
		synchronized (ConnectionManager.lock) {
			// Detach only if this helper is still the manager's current one, checked under the
			// shared lock, so a helper registered later is not cleared.
			if (manager.lifecycleHelper == this) {
				manager.lifecycleHelper = null;
				manager.helperEntries.clear();
			}
		}
	}

	@Override
	public final void handleConnectionResult(final ConnectionResult connectionResult, final int n) {
		this.manager.handleConnectionResult(connectionResult, n);
	}

	@Override
	public final void onResolved() {
		final ConnectionManager manager = this.manager;
		final Handler handler = manager.handler;
		handler.sendMessage(handler.obtainMessage(3));
	}
}
