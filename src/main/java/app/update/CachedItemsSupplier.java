/*
 * Deferred supplier over a list, chosen by $kind. Kinds 0 and 1 return the value of the
 * ValueProvider at index 0, so the list must be non-empty and start with a ValueProvider. Any
 * other kind returns the list itself.
 */
package app.update;

import java.util.List;

import app.ui.func.ThunkFunction;

import app.inject.ValueProvider;

public final class CachedItemsSupplier implements ThunkFunction {
    public final int $kind;
    public final List cachedItems;

    public CachedItemsSupplier(List list, int kind) {
        this.$kind = kind;
        this.cachedItems = list;
    }

    @Override // app.ui.func.ThunkFunction
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                return ((ValueProvider) this.cachedItems.get(0)).get();
            case 1:
                return ((ValueProvider) this.cachedItems.get(0)).get();
            default:
                return this.cachedItems;
        }
    }
}
