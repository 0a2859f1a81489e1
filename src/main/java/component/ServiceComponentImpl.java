package component;

import app.component.AppComponent;

import callbacks.ComponentMarker;

import fcm.ChipoloFcmListenerServiceInjector;

/**
 * The dependency component of an injected service, made by ServiceComponentManager from the
 * application component. Services cast it to their injector type and then to this class to read
 * the bindings of the app component.
 */
public final class ServiceComponentImpl implements ComponentMarker, ChipoloFcmListenerServiceInjector {
    /** The app-wide component that holds the singleton bindings. */
    public final AppComponent appComponent;

    public ServiceComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
