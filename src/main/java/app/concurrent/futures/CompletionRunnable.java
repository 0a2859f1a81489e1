/*
 * Completes a Completer when run: kind 0 sets a null value, and any other kind fails it with an
 * exception reporting that a snapshot could not be taken.
 */
package app.concurrent.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

public final class CompletionRunnable implements Runnable {
    public final int kind;
    public final Completer completer;

    /**
     * The kind selects the outcome; only 0 means success.
     */
    public CompletionRunnable(Completer completer, int i) {
        this.kind = i;
        this.completer = completer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.completer.set(null);
                return;
            default:
                Exception e = new Exception("Failed to snapshot: OpenGLRenderer not ready.");
                Completer completer = this.completer;
                completer.setException(e);
                return;
        }
    }
}
