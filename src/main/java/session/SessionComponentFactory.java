/*
 * Factory with two constructors, each fixing a variant and wiring five providers into fields whose
 * names do not match the roles they fill. Variant 1 builds a RemoteSettingsSource from a time
 * source, installation ids, app info, a fetcher and a cache. Variant 0 builds a SessionPublisher
 * from a fixed app instance, installation ids, settings, an event logger and a background context.
 * Each get() call asks the providers again.
 */
package session;

import appcore.AppInstance;

import di.InternalProvider;
import di.ValueFactory;

import execution.ExecutionContext;

import injection.ValueProvider;

import installations.InstallationIdSource;

import sessionsettings.RemoteSettingsSource;
import sessionsettings.SessionSettings;
import com.google.firebase.sessions.settings.SettingsCache;
import sessionsettings.SettingsFetcher;

public final class SessionComponentFactory implements ValueFactory
{
    public final int variant;
    public final ValueProvider sessionProvider;
    public final ValueProvider runtimeProvider;
    public final ValueProvider settingsProvider;
    public final InternalProvider eventProvider;
    public final ValueProvider installationProvider;

    /**
     * In get(), settings supplies the AppInstance, runtime the installation ids, session the
     * settings, installation the event logger and event the background context; settings must be a
     * FixedValueProvider holding an AppInstance.
     */
    public SessionComponentFactory(FixedValueProvider settings, FixedValueProvider runtime, InternalProvider session, InternalProvider installation, FixedValueProvider event) {
        this.variant = 0;
        this.sessionProvider = settings;
        this.runtimeProvider = runtime;
        this.settingsProvider = session;
        this.eventProvider = installation;
        this.installationProvider = event;
    }

    /**
     * In get(), dataSource supplies the time source, settingsProvider the installation ids,
     * session the app info, installation the fetcher and event the cache.
     */
    public SessionComponentFactory(InternalProvider dataSource, FixedValueProvider settingsProvider, InternalProvider session, InternalProvider installation, InternalProvider event) {
        this.variant = 1;
        this.runtimeProvider = dataSource;
        this.settingsProvider = settingsProvider;
        this.installationProvider = session;
        this.sessionProvider = installation;
        this.eventProvider = event;
    }

    @Override
    public final Object get() {
        // Any variant other than 1 takes the publisher branch, and the constructors only ever set
        // 0 or 1.
        switch (this.variant) {
            case 1:
                TimeSource timeSource = (TimeSource) this.runtimeProvider.get();
                InstallationIdSource installations = (InstallationIdSource) this.settingsProvider.get();
                AppInfo appInfo = (AppInfo) this.installationProvider.get();
                SettingsFetcher settingsFetcher = (SettingsFetcher) this.sessionProvider.get();
                SettingsCache settingsCache = (SettingsCache) this.eventProvider.get();
                return new RemoteSettingsSource(timeSource, installations, appInfo, settingsFetcher, settingsCache);
            default:
                // Reads the value field without calling get(), so no provider logic runs for the
                // app instance.
                AppInstance appInstance = (AppInstance) ((FixedValueProvider) this.sessionProvider).value;
                InstallationIdSource installationIds = (InstallationIdSource) this.runtimeProvider.get();
                SessionSettings sessionSettings = (SessionSettings) this.settingsProvider.get();
                EventLogger eventLogger = (EventLogger) this.eventProvider.get();
                ExecutionContext backgroundContext = (ExecutionContext) this.installationProvider.get();
                return new SessionPublisher(appInstance, installationIds, sessionSettings, eventLogger, backgroundContext);
        }
    }
}
