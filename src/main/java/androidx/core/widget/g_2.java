package androidx.core.widget;

/** The type that app.recycler.ScaledDecoration (a density callback with a scale) is handed on as; no caller reads a member of it. */
public interface g_2 {
}
