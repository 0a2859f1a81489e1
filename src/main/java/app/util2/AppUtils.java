package app.util2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import account.AccountState;
import app.message.IdentifiableMessage;
import app.message.ListEntry;
import app.map.MapConfigRequest;
import app.exec.ThreadExecutor;

import java.util.Date;
import java.util.Objects;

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

    /**
     * True when two message-center entries are the same message: entries of different classes
     * never match; entries of one class match when their ids match (entries that are not
     * identified messages have no id, so two of one class always match).
     */
    public static boolean isSameMessage(ListEntry oldEntry, ListEntry newEntry) {
        if (oldEntry.getClass() != newEntry.getClass()) {
            return false;
        }
        Object oldId = oldEntry instanceof IdentifiableMessage ? ((IdentifiableMessage) oldEntry).getId() : null;
        Object newId = newEntry instanceof IdentifiableMessage ? ((IdentifiableMessage) newEntry).getId() : null;
        return Objects.equals(oldId, newId);
    }

    /**
     * True when {@code location} should replace {@code otherLocation}. Both ages are measured
     * against {@code targetTimestamp}. When both are younger than 30 seconds only accuracy decides
     * (the smaller value wins, a tie keeps the old one); otherwise a clearly fresher location
     * (younger, and its age under 0.7 of the other's) wins, and failing that the more accurate one.
     */
    public static boolean isBetterLocation(MapConfigRequest location, MapConfigRequest otherLocation, Date targetTimestamp) {
        long accuracy = location.getHorizontalAccuracy();
        long otherAccuracy = otherLocation.getHorizontalAccuracy();
        long threshold = 30_000L;
        long age = targetTimestamp.getTime() - location.getTimestamp().getTime();
        long otherAge = targetTimestamp.getTime() - otherLocation.getTimestamp().getTime();
        boolean isSignificantlyNewer = age < otherAge && (double) age / (double) otherAge < 0.7;
        if (age < threshold && otherAge < threshold) {
            return accuracy < otherAccuracy;
        }
        if (isSignificantlyNewer) {
            return true;
        }
        return accuracy < otherAccuracy;
    }
}
