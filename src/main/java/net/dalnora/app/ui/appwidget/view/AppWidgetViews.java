package net.dalnora.app.ui.appwidget.view;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.BaseBundle;

import androidx.datastore.preferences.protobuf.j1_2;

import app.lazy.LazyValue;

import units.DisplayUnits;

import app.widget.WidgetResourceSupplier;
import app.widget.WidgetSize;

import widget.AppWidgetParams;

/**
 * Holds the views and intents for one app widget, identified by widgetParams.widgetId.
 */
public final class AppWidgetViews {
    public final LazyValue lazyValue0;
    public final Context context;
    public final PendingIntent ringPendingIntent;
    public final LazyValue lazyValue10;
    public final LazyValue lazyValue1;
    public final LazyValue lazyValue11;
    public final LazyValue lazyValue12;
    public final LazyValue lazyValue13;
    public final LazyValue lazyValue14;
    public final LazyValue lazyValue2;
    public final LazyValue lazyValue3;
    public final LazyValue lazyValue4;
    public final LazyValue lazyValue5;
    public final LazyValue lazyValue6;
    public final LazyValue lazyValue7;
    public final LazyValue lazyValue8;
    public final LazyValue lazyValue9;
    public final PendingIntent stopRingingPendingIntent;
    public final AppWidgetParams widgetParams;

    public AppWidgetViews(AppWidgetParams widgetParams, Context context) {
        this.widgetParams = widgetParams;
        this.context = context;
        // Each supplier gets this before construction finishes, so none may be evaluated until all
        // fields, including both pending intents, are set.
        this.lazyValue0 = j1_2.B(new WidgetResourceSupplier(this, 0));
        this.lazyValue11 = j1_2.B(new WidgetResourceSupplier(this, 11));
        this.lazyValue12 = j1_2.B(new WidgetResourceSupplier(this, 12));
        this.lazyValue13 = j1_2.B(new WidgetResourceSupplier(this, 13));
        this.lazyValue14 = j1_2.B(new WidgetResourceSupplier(this, 14));
        this.lazyValue1 = j1_2.B(new WidgetResourceSupplier(this, 1));
        this.lazyValue2 = j1_2.B(new WidgetResourceSupplier(this, 2));
        this.lazyValue3 = j1_2.B(new WidgetResourceSupplier(this, 3));
        this.lazyValue4 = j1_2.B(new WidgetResourceSupplier(this, 4));
        this.lazyValue5 = j1_2.B(new WidgetResourceSupplier(this, 5));
        this.lazyValue6 = j1_2.B(new WidgetResourceSupplier(this, 6));
        this.lazyValue7 = j1_2.B(new WidgetResourceSupplier(this, 7));
        this.lazyValue8 = j1_2.B(new WidgetResourceSupplier(this, 8));
        this.lazyValue9 = j1_2.B(new WidgetResourceSupplier(this, 9));
        int i = DalnoraAppWidgetInteractionReceiver.NO_ID;
        int i2 = widgetParams.widgetId;
        // Both intents come from the same widget id and differ only in action.
        this.ringPendingIntent = InteractionPendingIntents.create(context, i2, DalnoraAppWidgetInteractionReceiver.Action.RING);
        this.stopRingingPendingIntent = InteractionPendingIntents.create(context, i2, DalnoraAppWidgetInteractionReceiver.Action.STOP_RINGING);
        this.lazyValue10 = j1_2.B(new WidgetResourceSupplier(this, 10));
    }

    /**
     * Reads the widget's options again on every call, so the result follows the widget's current
     * size.
     */
    public final WidgetSize getWidgetSize() {
        BaseBundle appWidgetOptions = AppWidgetManager.getInstance(this.context).getAppWidgetOptions(this.widgetParams.widgetId);
        // Option values are in dp; a missing key reads as 0.
        int dpToPx = DisplayUnits.dpToPx(appWidgetOptions.getInt("appWidgetMinWidth"));
        int dpToPx2 = DisplayUnits.dpToPx(appWidgetOptions.getInt("appWidgetMaxHeight"));
        int dpToPx3 = DisplayUnits.dpToPx(appWidgetOptions.getInt("appWidgetMaxWidth"));
        int dpToPx4 = DisplayUnits.dpToPx(appWidgetOptions.getInt("appWidgetMinHeight"));
        // Landscape uses the max width and min height, portrait the min width and max height.
        return !(this.context.getResources().getConfiguration().orientation == 2) ? new WidgetSize(dpToPx, dpToPx2) : new WidgetSize(dpToPx3, dpToPx4);
    }
}
