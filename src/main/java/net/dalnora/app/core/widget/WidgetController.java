package net.dalnora.app.core.widget;

import app.analytics3.AppEventLogger;

/** The home-screen widget's side of a screen: counts a detail opened from a widget. */
public class WidgetController {

    private final AppEventLogger widgetEventsLogger;

    public WidgetController(AppEventLogger widgetEventsLogger) {
        this.widgetEventsLogger = widgetEventsLogger;
    }

    /** Logs the widget's open of an item's detail, as the main screen does. */
    public void onOpenedFromWidget() {
        widgetEventsLogger.getFirebaseAnalytics().logEvent("widget_open_dalnora_detail", null);
    }
}
