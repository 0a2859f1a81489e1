package logging;

import org.slf4j.LoggerFactory;

/** Makes the loggers of classes. */
public final class Loggers {
    private Loggers() {
    }

    /** The logger named after the class. */
    public static Logger2 get(Class<?> owner) {
        return new Logger2(LoggerFactory.getLogger(owner));
    }
}
