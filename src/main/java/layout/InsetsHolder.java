package layout;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The window insets of the view hosting a composition: system bars, status bars, navigation bars
 * and IME. One set per insets holder of a view, kept in views.
 */
public final class InsetsHolder {
    /** The sets made so far, by the library's insets holder of each view. */
    public static final Map<Object, InsetsHolder> views = new WeakHashMap<>();

    public final WindowInsets systemBars;
    public final WindowInsets statusBars;
    public final WindowInsets navigationBars;
    public final WindowInsets ime;

    private InsetsHolder(WindowInsetsHolder holder) {
        this.systemBars = holder.getSystemBars();
        this.statusBars = holder.getStatusBars();
        this.navigationBars = holder.getNavigationBars();
        this.ime = holder.getIme();
    }

    static InsetsHolder of(WindowInsetsHolder holder) {
        synchronized (views) {
            InsetsHolder set = views.get(holder);
            if (set == null) {
                set = new InsetsHolder(holder);
                views.put(holder, set);
            }
            return set;
        }
    }
}
