package c0;

import android.os.Handler;
import android.os.Looper;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

/**
 * Merged helpers: hex text of bytes, lenient message formatting, and the executors that run a task
 * at once on the calling thread or on the main thread.
 */
public final class c_2 {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private static volatile Executor mainThreadExecutor;

    private c_2() {
    }

    /** The bytes as lower-case hex, two digits a byte. */
    public static String G(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int value = bytes[i] & 0xFF;
            chars[2 * i] = HEX_DIGITS[value >>> 4];
            chars[2 * i + 1] = HEX_DIGITS[value & 0x0F];
        }
        return new String(chars);
    }

    /**
     * {@code template} with each %s replaced by the next argument; arguments left over are added
     * in square brackets. Never throws for a mismatch between placeholders and arguments.
     */
    public static String M(String template, Object... args) {
        return Strings.lenientFormat(template, args);
    }

    /** Runs each task at once on the thread that hands it over. */
    public static Executor m() {
        return MoreExecutors.directExecutor();
    }

    /** Posts each task to the main thread. */
    public static Executor z() {
        Executor executor = mainThreadExecutor;
        if (executor == null) {
            synchronized (c_2.class) {
                executor = mainThreadExecutor;
                if (executor == null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    executor = handler::post;
                    mainThreadExecutor = executor;
                }
            }
        }
        return executor;
    }
}
