/*
 * Factory returning a shared singleton: TimeSource.INSTANCE for variant 0, IdGenerator.INSTANCE
 * for any other variant.
 */
package session;

import di.ValueFactory;

public final class ConstantProvider implements ValueFactory
{
    public final int variant;
    public ConstantProvider(int i) {
        this.variant = i;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                return TimeSource.INSTANCE;
            default:
                return IdGenerator.INSTANCE;
        }
    }
}
