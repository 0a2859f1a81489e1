/*
 * Memoizing provider using double-checked locking on the volatile value field. After the
 * delegate's first successful return, get caches that result and the delegate is dropped. The
 * UNINITIALIZED sentinel marks an empty cache, so a null result is cached too. The factories of
 * and lazy return an existing DoubleCheck unchanged instead of wrapping it again.
 */
package app.di.providers;

import java.util.Objects;

public final class DoubleCheck implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object value = UNINITIALIZED;
    public volatile Provider delegate;

    public DoubleCheck(Provider provider) {
        delegate = provider;
    }

    public static DoubleCheck of(Provider provider) {
        if (provider instanceof DoubleCheck) {
            return (DoubleCheck) provider;
        } else {
            // of rejects a null provider with NullPointerException, whereas lazy wraps null
            // without checking.
            return new DoubleCheck(Objects.requireNonNull(provider));
        }
    }

    public static Provider lazy(Provider provider) {
        return (provider instanceof DoubleCheck) ? provider : new DoubleCheck(provider);
    }

    @Override
    public final Object get() {
        // Reads the volatile field once into a local, so the common cached path costs a single
        // volatile read and no lock.
        Object localValue = value;
        if (localValue == UNINITIALIZED) {
            synchronized (this) {
                localValue = value;
                if (localValue == UNINITIALIZED) {
                    localValue = delegate.get();
                    Object currentValue = value;
                    // A reentrant call from the delegate on the same thread may already have
                    // stored a value; a different result then throws instead of being overwritten.
                    if (currentValue != UNINITIALIZED && currentValue != localValue) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentValue + " & " + localValue + ". This is likely due to a circular dependency."
                        );
                    }
                    value = localValue;
                    // Clearing the delegate after caching lets it be collected; later calls see a
                    // cached value and never reach this line.
                    delegate = null;
                }
            }
        }
        return localValue;
    }
}
