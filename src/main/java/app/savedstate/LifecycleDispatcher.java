/*
 * Handles lifecycle events in k in one of three ways, chosen by eventType. Type 0 switches a
 * SavedStateController's allowSave on at ON_START and off at ON_STOP. Type 1 copies the event's
 * state into a NavigationHost and into every back-stack entry's lifecycle holder, then tells each
 * holder to update. Any other type disposes a DisposableHolder on ON_DESTROY. SavedStateController
 * registers a type-0 dispatcher in performAttach.
 */
package app.savedstate;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.s;
import androidx.lifecycle.y_2;

import app.collections.CollectionUtils;
import app.navigation.EntryLifecycle;
import app.navigation.NavigationHost;
import app.navstack.BackStackEntry;
import app.platform.DisposableHolder;

import java.util.ArrayList;

public final class LifecycleDispatcher implements y_2 {
    public final int eventType;
    public final Object target;

    public LifecycleDispatcher(Object eventListener, int eventCode) {
        this.eventType = eventCode;
        this.target = eventListener;
    }

    @Override
    public final void k(a0_2 lifecycleOwner, s event) {
        switch (eventType) {
            default: {
                DisposableHolder holder = (DisposableHolder) this.target;
                // Every other event is ignored, so dispose runs only once the owner is destroyed.
                if (event == s.ON_DESTROY) {
                    holder.dispose();
                }
                return;
            }
            case 1: {
                NavigationHost host = (NavigationHost) this.target;
                host.hostState = event.a();
                // Without a graph, only the host's own state changes and no entry is touched.
                if (host.graph != null) {
                    ArrayList list = CollectionUtils.toArrayList(host.entries);
                    int size = list.size();
                    int i = 0;
                    while (i < size) {
                        Object item = list.get(i);
                        i++;
                        BackStackEntry entry = (BackStackEntry) item;
                        EntryLifecycle lifecycleHolder = entry.lifecycleHolder;
                        // Both the holder's entry and the holder itself get the new state before
                        // updateState runs, so the update sees consistent values.
                        lifecycleHolder.entry.hostState = event.a();
                        lifecycleHolder.hostState = event.a();
                        lifecycleHolder.updateState();
                    }
                }
                return;
            }
            case 0: {
                SavedStateController controller = (SavedStateController) this.target;
                // Events other than ON_START and ON_STOP leave allowSave unchanged.
                if (event == s.ON_START) {
                    controller.allowSave = true;
                } else if (event == s.ON_STOP) {
                    controller.allowSave = false;
                }
                return;
            }
        }
    }
}
