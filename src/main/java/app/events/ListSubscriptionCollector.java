/*
 * Collects auth events into a list and writes whether that list is non-empty into the hasItems
 * holder. kind picks the event pair. Kind 0 adds AuthError events and removes the state carried by
 * an AuthRemoveEvent. Any other kind adds AuthAddEvent events and removes the state carried by an
 * AuthCallback.
 */
package app.events;

import androidx.compose.runtime.a1_2;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.lazy.UnitValue;

public final class ListSubscriptionCollector implements FlowCollector {
    public final int kind;
    /**
     * The list is supplied by the constructor's caller, and this collector mutates it in place on
     * every emit.
     */
    public final ArrayList items;
    public final a1_2 hasItems;

    public ListSubscriptionCollector(ArrayList arrayList, a1_2 a1_2, int i) {
        this.kind = i;
        this.items = arrayList;
        this.hasItems = a1_2;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                AuthEvent remoteServerMessage = (AuthEvent) obj;
                if (remoteServerMessage instanceof AuthError) {
                    this.items.add(remoteServerMessage);
                } else if (remoteServerMessage instanceof AuthRemoveEvent) {
                    // remove takes an object here, not an index, so it drops the first element
                    // equal to the carried state, if there is one.
                    this.items.remove(((AuthRemoveEvent) remoteServerMessage).state);
                }
                // This is recomputed after every event, even one that matches neither branch, so
                // hasItems is rewritten on each emission.
                Boolean valueOf = !this.items.isEmpty();
                this.hasItems.setValue(valueOf);
                return UnitValue.unit;
            default:
                AuthEvent remoteServerMessage2 = (AuthEvent) obj;
                if (remoteServerMessage2 instanceof AuthAddEvent) {
                    this.items.add(remoteServerMessage2);
                } else if (remoteServerMessage2 instanceof AuthCallback) {
                    // This works the same way as the kind-0 branch: removal is by the
                    // AuthCallback's state object, not by position.
                    this.items.remove(((AuthCallback) remoteServerMessage2).state);
                }
                Boolean valueOf2 = !this.items.isEmpty();
                this.hasItems.setValue(valueOf2);
                return UnitValue.unit;
        }
    }
}
