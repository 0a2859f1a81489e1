package app.util2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import account.AccountState;
import app.exec.ThreadExecutor;

/**
 * Shared helpers: executors, hex formatting and the soft keyboard.
 */
public final class AppUtils {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private static volatile ThreadExecutor mainExecutor;

    private AppUtils() {
    }

    /**
     * The shared executor that runs each task at once on the calling thread; created on first use
     * and kept in ThreadExecutor.cached.
     */
    public static ThreadExecutor getBackgroundExecutor() {
        ThreadExecutor executor = ThreadExecutor.cached;
        if (executor != null) {
            return executor;
        }
        synchronized (ThreadExecutor.class) {
            if (ThreadExecutor.cached == null) {
                ThreadExecutor.cached = new ThreadExecutor(0);
            }
            return ThreadExecutor.cached;
        }
    }

    /** The shared executor that posts each task to the main thread (ThreadExecutor mode 2). */
    public static ThreadExecutor mainExecutor() {
        ThreadExecutor executor = mainExecutor;
        if (executor != null) {
            return executor;
        }
        synchronized (AppUtils.class) {
            if (mainExecutor == null) {
                mainExecutor = new ThreadExecutor(2);
            }
            return mainExecutor;
        }
    }

    /** Two upper-case hex digits per byte, no separators; null gives an empty string. */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            out[i * 2] = HEX_DIGITS[v >>> 4];
            out[i * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(out);
    }

    /** Same format as bytesToHex. */
    public static String toHex(byte[] bytes) {
        return bytesToHex(bytes);
    }

    /** True when an account is signed in; a null state counts as not signed in. */
    public static boolean isAssigned(AccountState state) {
        return state instanceof AccountState.Assigned;
    }

    /** Hides the soft keyboard that is open for view. */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
