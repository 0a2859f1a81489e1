package app.concurrent.futures;

import completers.FutureCompleter;

public final class CompletionRunnable implements Runnable {
    public final int kind;
    public final FutureCompleter completer;

    public CompletionRunnable(FutureCompleter completer, int i) {
        this.kind = i;
        this.completer = completer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 completes with null. Any other kind fails with a fixed snapshot error.
            case 0:
                this.completer.set(null);
                return;
            default:
                Exception e = new Exception("Failed to snapshot: OpenGLRenderer not ready.");
                FutureCompleter completer = this.completer;
                completer.setException(e);
                return;
        }
    }
}
