/*
 * Creates the service component from the application's component on the first getValue, and
 * returns the cached one afterwards.
 */
package app.di;

import android.app.Application;
import android.app.Service;

import callbacks.ValueProvider;

import checks.Conditions;

import app.component.AppComponent;
import component.ServiceComponentImpl;

import ui.UiHelpers;

public final class ServiceComponentManager implements ValueProvider {
    /**
     * Null until the first getValue.
     */
    public ServiceComponentImpl serviceComponent;
    public final Service service;

    public ServiceComponentManager(Service service) {
        this.service = service;
    }

    @Override
    public final Object getValue() {
        if (serviceComponent == null) {
            Application application = this.service.getApplication();
            // The application must be a ValueProvider, and checkCondition receives its class for
            // the message.
            boolean isHiltApp = application instanceof ValueProvider;
            Class appClass = application.getClass();
            Conditions.checkCondition(
                    isHiltApp,
                    "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s",
                    appClass);

            // The entry point is looked up with AuthCallback.class, and only its appComponent is
            // kept for the new service component.
            AppComponent appComponent = ((AppComponent) UiHelpers.unwrapComponent(application, AuthCallback.class)).appComponent;
            serviceComponent = new ServiceComponentImpl(appComponent);
        }
        return serviceComponent;
    }
}
