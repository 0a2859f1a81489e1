/*
 * Fills the widget interaction receiver's manager and event logger from the app component, using
 * double-checked locking on lock and the volatile injected flag.
 */
package app.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import widget.DalnoraAppWidgetManager;

import com.google.android.gms.internal.measurement.z3_2;

import app.component.AppComponent;

import net.dalnora.app.ui.appwidget.view.DalnoraAppWidgetInteractionReceiver;

public abstract class InjectingBroadcastReceiver extends BroadcastReceiver {

    public final Object lock = new Object();
    public volatile boolean injected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Inject the receiver's dependencies once, on the first broadcast
        if (!injected) {
            // The inner check stops a thread that waited on lock from injecting a second time.
            synchronized (lock) {
                if (!injected) {
                    Object componentManager = z3_2.P(context);
                    // Any subclass must be a DalnoraAppWidgetInteractionReceiver, or this cast
                    // throws ClassCastException.
                    DalnoraAppWidgetInteractionReceiver receiver = (DalnoraAppWidgetInteractionReceiver) this;
                    AppComponent appComponent = (AppComponent) componentManager;
                    receiver.dalnoraAppWidgetManager = (DalnoraAppWidgetManager) appComponent.dalnoraAppWidgetManagerProvider.get();
                    receiver.widgetEventsLogger = appComponent.createRemoteRingEventLogger();
                    // Set last, so a thread that reads true through the volatile flag also sees
                    // both fields.
                    injected = true;
                }
            }
        }
    }
}
