/*
 * Holds what one app widget instance needs to draw itself: its key and Context, two PendingIntents
 * for the ring and stop-ringing actions, and lazily computed values, each a WidgetResourceSupplier
 * of one kind bound to this object. widgetSize reads the host's current size options for this
 * widget's id. The two render methods fill RemoteViews either for a tracker entity or for a state,
 * each by handing this object and that argument to a LambdaDispatcher of its own kind.
 */
package net.dalnora.app.ui.appwidget.view;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.BaseBundle;

import androidx.datastore.preferences.protobuf.j1_2;

import app.lazy.LazyValue;

import units.DisplayUnits;

import android.widget.RemoteViews;

import app.async2.LambdaDispatcher;
import app.widget.DalnoraAppWidgetEntity;
import app.widget.DalnoraAppWidgetState;
import app.widget.WidgetResourceSupplier;
import app.widget.WidgetSize;

import widget.DalnoraAppWidgetKey;

public final class AppWidgetViews {
    // Each lazy value is the WidgetResourceSupplier of one kind: the dimension the render code
    // reads under that name (loginIntent, kind 10, is the PendingIntent that opens the app).
    public final LazyValue tagTopPadding;
    public final Context context;
    public final PendingIntent ringIntent;
    public final LazyValue loginIntent;
    public final LazyValue separatorPadding;
    public final LazyValue buttonBottomPadding;
    public final LazyValue horizontalPadding;
    public final LazyValue buttonTopPadding;
    public final LazyValue nameBottomPadding;
    public final LazyValue errorPadding;
    public final LazyValue referenceHeight;
    public final LazyValue nameTextSize;
    public final LazyValue minHeight;
    public final LazyValue ringButtonPadding;
    public final LazyValue buttonTextSize;
    public final LazyValue loginIconSize;
    public final LazyValue errorTextSize;
    public final PendingIntent stopRingIntent;
    public final DalnoraAppWidgetKey widgetParams;

    /**
     * Each supplier is handed this, and widgetParams and context are already set by the time any
     * supplier is created.
     */
    public AppWidgetViews(DalnoraAppWidgetKey widgetParams, Context context) {
        this.widgetParams = widgetParams;
        this.context = context;
        this.tagTopPadding = j1_2.B(new WidgetResourceSupplier(this, 0));
        this.buttonBottomPadding = j1_2.B(new WidgetResourceSupplier(this, 11));
        this.horizontalPadding = j1_2.B(new WidgetResourceSupplier(this, 12));
        this.buttonTopPadding = j1_2.B(new WidgetResourceSupplier(this, 13));
        this.nameBottomPadding = j1_2.B(new WidgetResourceSupplier(this, 14));
        this.separatorPadding = j1_2.B(new WidgetResourceSupplier(this, 1));
        this.errorPadding = j1_2.B(new WidgetResourceSupplier(this, 2));
        this.referenceHeight = j1_2.B(new WidgetResourceSupplier(this, 3));
        this.nameTextSize = j1_2.B(new WidgetResourceSupplier(this, 4));
        this.minHeight = j1_2.B(new WidgetResourceSupplier(this, 5));
        this.ringButtonPadding = j1_2.B(new WidgetResourceSupplier(this, 6));
        this.buttonTextSize = j1_2.B(new WidgetResourceSupplier(this, 7));
        this.loginIconSize = j1_2.B(new WidgetResourceSupplier(this, 8));
        this.errorTextSize = j1_2.B(new WidgetResourceSupplier(this, 9));
        int i = DalnoraAppWidgetInteractionReceiver.NO_ID;
        int i2 = widgetParams.widgetId;
        // Both intents are built for the same widget id and differ only in their Action, RING for
        // ringIntent and STOP_RINGING for stopRingIntent.
        this.ringIntent = InteractionPendingIntents.createPendingIntent(context, i2, DalnoraAppWidgetInteractionReceiver.Action.RING);
        this.stopRingIntent = InteractionPendingIntents.createPendingIntent(context, i2, DalnoraAppWidgetInteractionReceiver.Action.STOP_RINGING);
        this.loginIntent = j1_2.B(new WidgetResourceSupplier(this, 10));
    }

    public final WidgetSize widgetSize() {
        // The options are fetched from AppWidgetManager on every call, so the result follows the
        // size the host currently reports instead of a cached one.
        BaseBundle appWidgetOptions = AppWidgetManager.getInstance(this.context).getAppWidgetOptions(this.widgetParams.widgetId);
        // The host reports sizes in dp, and each is converted to pixels before a WidgetSize is
        // built; all four are read, though only two are used for any one orientation.
        int dpToPx = DisplayUnits.dpToPx(appWidgetOptions.getInt("appWidgetMinWidth"));
        int dpToPx2 = DisplayUnits.dpToPx(appWidgetOptions.getInt("appWidgetMaxHeight"));
        int dpToPx3 = DisplayUnits.dpToPx(appWidgetOptions.getInt("appWidgetMaxWidth"));
        int dpToPx4 = DisplayUnits.dpToPx(appWidgetOptions.getInt("appWidgetMinHeight"));
        // Landscape uses the max width and min height, portrait the min width and max height.
        return !(this.context.getResources().getConfiguration().orientation == 2) ? new WidgetSize(dpToPx, dpToPx2) : new WidgetSize(dpToPx3, dpToPx4);
    }

    /** Fills views with the tracker's icon, name and ring button, sized to the widget. */
    public final void renderDalnora(RemoteViews views, DalnoraAppWidgetEntity entity) {
        new LambdaDispatcher(11, this, entity).invoke(views);
    }

    /** Fills views with the message for a state in which no tracker is shown. */
    public final void renderState(RemoteViews views, DalnoraAppWidgetState state) {
        new LambdaDispatcher(12, this, state).invoke(views);
    }
}
