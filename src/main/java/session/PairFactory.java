/*
 * Factory that takes one value from each of two providers and combines them: variant 0 builds a
 * SessionIdGenerator from a time source and an id generator, and any other variant builds
 * SessionSettings from two settings sources.
 */
package session;

import di.InternalProvider;
import di.ValueFactory;

import injection.ValueProvider;

import sessionsettings.SessionSettings;
import sessionsettings.SettingsSource;

public final class PairFactory implements ValueFactory
{
    public final int variant;
    /**
     * Declared as ValueProvider while the constructor takes an InternalProvider; get() casts its
     * result for each variant.
     */
    public final ValueProvider firstProvider;
    public final InternalProvider secondProvider;

    public PairFactory(InternalProvider firstProvider, InternalProvider secondProvider, int variant) {
        this.variant = variant;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                // The first provider is asked before the second, and each get() asks both again,
                // so this factory caches nothing.
                TimeSource timeSource = (TimeSource) this.firstProvider.get();
                IdGenerator idGenerator = (IdGenerator) this.secondProvider.get();
                return new SessionIdGenerator(timeSource, idGenerator);
            default:
                SettingsSource firstSource = (SettingsSource) this.firstProvider.get();
                SettingsSource secondSource = (SettingsSource) this.secondProvider.get();
                return new SessionSettings(firstSource, secondSource);
        }
    }
}
