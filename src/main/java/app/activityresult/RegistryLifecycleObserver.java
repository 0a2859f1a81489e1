/*
 * Binds one registry key's callback to a lifecycle's events. On ON_START it puts the callback and
 * contract into the registry's callbacks map and delivers any result already stored for the key.
 * On ON_STOP it removes only that map entry. On ON_DESTROY it has the registry remove the key.
 * Stored results come from two places: pendingResults, delivered as is, and the savedResults
 * Bundle, whose raw ActivityResult is first converted through the contract. Every other event is
 * ignored.
 */
package app.activityresult;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.s;
import androidx.lifecycle.y_2;

import app.exec.ComposeHelpers;
import app.lifecycle.ResultRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RegistryLifecycleObserver implements y_2 {
    public final ResultCallback callback;
    public final ComposeHelpers contract;
    public final String key;
    public final ResultRegistry registry;

    public RegistryLifecycleObserver(ResultRegistry registry, String key, ResultCallback callback, ComposeHelpers contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void k(a0_2 source, s event) {
        ResultRegistry resultRegistry = this.registry;
        Map callbacks = resultRegistry.callbacks;
        s startEvent = s.ON_START;
        String key = this.key;
        if (startEvent == event) {
            Bundle savedResults = resultRegistry.savedResults;
            LinkedHashMap pendingResults = resultRegistry.pendingResults;
            ResultCallback callback2 = this.callback;
            ComposeHelpers contract2 = this.contract;
            callbacks.put(key, new RegisteredCallback(callback2, contract2));
            // Deliver a result that arrived while no callback was registered.
            if (pendingResults.containsKey(key)) {
                // The pending value is removed before the callback runs, so a later ON_START does
                // not deliver it a second time.
                Object pending = pendingResults.get(key);
                pendingResults.remove(key);
                callback2.onResult(pending);
            }
            // Both the pending value and a saved ActivityResult can be delivered during the same
            // ON_START, pending first.
            ActivityResult activityResult = (ActivityResult) com.google.android.gms.location.b_2.d0(savedResults, key, ActivityResult.class);
            if (activityResult != null) {
                // The saved entry is removed before the conversion and delivery, so it is handed
                // over at most once.
                savedResults.remove(key);
                callback2.onResult(contract2.onActivityResult(activityResult.getResultCode(), activityResult.getData()));
                return;
            }
            return;
        }
        if (s.ON_STOP == event) {
            // Only the callback entry goes; the key and any stored results remain, so the next
            // ON_START can still deliver them.
            callbacks.remove(key);
            return;
        }
        if (s.ON_DESTROY == event) {
            resultRegistry.removeKey(key);
        }
    }
}
