/*
 * Callback set for a gesture: start, scroll, fling, end, cancel and reset events.
 */
package app.async2;

import app.discovery.ChildLocator;

public interface GestureCallbacks {
    void onCancel();

    void onEnd();

    void onFling(long position, ChildLocator childLocator);

    void onReset();

    void onScroll(long position);

    void onStart();
}
