/*
 * Factory that builds a SessionsController from an app instance, session settings, an execution
 * context and a lifecycle service binder. The field names do not match the types read from them:
 * sessionsProvider supplies the settings, settingsProvider the execution context and
 * installationProvider the binder.
 */
package session;

import appcore.AppInstance;

import di.InternalProvider;
import di.ValueFactory;

import execution.ExecutionContext;

import injection.ValueProvider;

import sessionsettings.SessionSettings;

public final class SessionDataFactory implements ValueFactory {

    public final FixedValueProvider configProvider;         // Erster Provider
    public final ValueProvider sessionsProvider;         // Zweiter Provider
    public final ValueProvider settingsProvider;       // Dritter Provider
    public final InternalProvider installationProvider; // Vierter Provider

    public SessionDataFactory(FixedValueProvider configProvider,
                              InternalProvider sessionsProvider,
                              FixedValueProvider settingsProvider,
                              InternalProvider installationProvider) {
        this.configProvider = configProvider;
        this.sessionsProvider = sessionsProvider;
        this.settingsProvider = settingsProvider;
        this.installationProvider = installationProvider;
    }

    @Override
    public Object get() {
        // Takes the fixed value directly instead of calling get(); the other three providers are
        // asked in field order on every call, so each controller may get new instances.
        AppInstance config = (AppInstance) configProvider.value;
        SessionSettings sessions = (SessionSettings) sessionsProvider.get();
        ExecutionContext settings = (ExecutionContext) settingsProvider.get();
        LifecycleServiceBinder installation = (LifecycleServiceBinder) installationProvider.get();

        return new SessionsController(config, sessions, settings, installation);
    }
}
