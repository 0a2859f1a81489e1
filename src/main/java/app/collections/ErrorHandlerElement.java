package app.collections;

import pn.w_2;

public final class ErrorHandlerElement extends sm.a_2 implements w_2 {
    public final int $attempt;

    /**
     * The key goes to the superclass; the attempt count is stored as given, with no range check.
     */
    public ErrorHandlerElement(sm.g_2 key, int attempt) {
        super(key);
        $attempt = attempt;
    }

    private final void handleIgnored(Throwable throwable, sm.h_2 context) {}

    private final void handleSkipped(Throwable throwable, sm.h_2 context) {}

    private final void handleDropped(Throwable throwable, sm.h_2 context) {}

    // Exceptions are swallowed; only the attempt number is read.
    @Override
    public final void T(Throwable throwable, sm.h_2 context) {
        int attempt = $attempt;
    }
}
