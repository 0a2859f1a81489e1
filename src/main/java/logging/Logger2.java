package logging;

import org.slf4j.Logger;

/**
 * A class's logger over SLF4J. The forms with an argument take it first and the message pattern
 * second; the pattern's {} stands for the argument, and a Throwable argument that the pattern does
 * not use is logged as the exception.
 */
public final class Logger2 {
    private final Logger delegate;

    public Logger2(Logger delegate) {
        this.delegate = delegate;
    }

    public void debug(Object arg, String format) {
        delegate.debug(format, arg);
    }

    public void info(String message) {
        delegate.info(message);
    }

    public void warn(String message) {
        delegate.warn(message);
    }

    public void warn(Object arg, String format) {
        delegate.warn(format, arg);
    }
}
