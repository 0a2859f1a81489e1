/*
 * Memoizing provider without locking. Concurrent first calls may each call the delegate. Each
 * caller then stores its own result and clears the delegate, and later calls return the stored
 * value.
 */
package app.di.providers;

import app.inject.ValueProvider;

public final class SingleCheck implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider delegate;
    public volatile Object value;

    public static Provider of(Provider provider) {
        // Existing SingleCheck or DoubleCheck providers are returned as they are, so wrappers
        // never stack.
        if (!(provider instanceof SingleCheck)) {
            if (provider instanceof DoubleCheck) {
                return provider;
            }
            SingleCheck singleCheck = new SingleCheck();
            singleCheck.value = UNINITIALIZED;
            singleCheck.delegate = provider;
            return singleCheck;
        }
        return provider;
    }

    @Override
    public final Object get() {
        Object localValue = value;
        if (localValue == UNINITIALIZED) {
            ValueProvider delegateProvider = delegate;
            // A null delegate with value still read as UNINITIALIZED means another thread stored a
            // value and cleared the delegate in between, so value is read again.
            if (delegateProvider == null) {
                return value;
            }
            localValue = delegateProvider.get();
            this.value = localValue;
            delegate = null;
        }
        return localValue;
    }
}
