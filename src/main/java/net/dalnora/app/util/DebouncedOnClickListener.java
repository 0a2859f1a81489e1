package net.dalnora.app.util;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Click listener that ignores clicks coming sooner than a minimum interval after the last one it
 * passed on. The same listener may be set on several views: when {@code shared} is true one click
 * on any of them blocks the others for the interval too, otherwise each view is timed on its own.
 */
public abstract class DebouncedOnClickListener implements View.OnClickListener {

    private final long minimumIntervalMillis;
    private final boolean shared;
    private final Map<View, Long> lastClickPerView = new WeakHashMap<>();
    private long lastClick = -1;

    public DebouncedOnClickListener(long minimumIntervalMillis, boolean shared) {
        this.minimumIntervalMillis = minimumIntervalMillis;
        this.shared = shared;
    }

    public DebouncedOnClickListener(long minimumIntervalMillis) {
        this(minimumIntervalMillis, false);
    }

    /** Called for a click that comes at least the interval after the previous one. */
    public abstract void onDebouncedClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        Long previous = shared ? (lastClick < 0 ? null : lastClick) : lastClickPerView.get(v);
        if (previous != null && now - previous < minimumIntervalMillis) {
            return;
        }
        if (shared) {
            lastClick = now;
        } else {
            lastClickPerView.put(v, now);
        }
        onDebouncedClick(v);
    }
}
