/*
 * Sends each state change to the manager's handler as message 1 carrying the boolean, so it is
 * processed on the handler's thread.
 */
package app.lifecycle2;

import android.os.Message;

public final class ConnectivityListener implements StateListener {
	public final ConnectionManager manager;

	public ConnectivityListener(final ConnectionManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onStateChanged(final boolean b) {
		final ConnectionManager manager = this.manager;
		final Message obtainMessage = manager.handler.obtainMessage(1, Boolean.valueOf(b));
		manager.handler.sendMessage(obtainMessage);
	}
}
