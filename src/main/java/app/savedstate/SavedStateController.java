/*
 * Attaches a registry to a SavedStateOwner and tracks whether saving is allowed. performAttach
 * must run while the owner's lifecycle is still INITIALIZED, and only once. It attaches the
 * registry, registers a type-0 LifecycleDispatcher that controls allowSave, and then sets
 * isRestored.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.t_2;

import app.savedstate3.SavedStateOwner;
import app.util3.AppHelpers;

import ble.commands.ComponentProvider;

import java.util.LinkedHashMap;

public final class SavedStateController {
    public boolean allowSave;
    public final SavedStateOwner owner;
    public final ComponentProvider registry;
    public boolean isRecreated;
    public boolean isRestored;
    public Bundle restoredBundle;
    public final AppHelpers providers;
    public final LinkedHashMap componentsMap;

    public SavedStateController(SavedStateOwner savedStateOwner, ComponentProvider componentProvider) {
        this.owner = savedStateOwner;
        this.registry = componentProvider;
        this.providers = new AppHelpers(6);
        this.componentsMap = new LinkedHashMap();
        // allowSave starts true, before any lifecycle event has been seen.
        this.allowSave = true;
    }

    public final void performAttach() {
        a0_2 lifecycleOwner = this.owner;
        // Any lifecycle state other than INITIALIZED throws before the registry is attached or
        // anything else changes.
        if (!(lifecycleOwner.l().d == t_2.INITIALIZED)) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        // isRestored serves as the attached flag, so a second call falls through to the exception
        // below.
        if (!this.isRestored) {
            this.registry.attach();
            lifecycleOwner.l().a(new LifecycleDispatcher(this, 0));
            this.isRestored = true;
            return;
        }
        throw new IllegalStateException("SavedStateRegistry was already attached.");
    }
}
