/*
 * Mutable slot for a ViewModelStore; it is null until assigned.
 */
package app.lifecycle;

import androidx.lifecycle.ViewModelStore;

public final class ViewModelHolder {

    public ViewModelStore store;
}
