/*
 * A no-argument supplier tied to one AppWidgetViews: the kind fixed at construction selects, on
 * every call, either a dimension read afresh from the view's context resources and boxed as a
 * Float, or for kind 10 a PendingIntent that opens the main activity.
 */
package app.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import net.dalnora.app.R;

import app.ui.func.ThunkFunction;

import intents.ActivityIntents;

import net.dalnora.app.ui.appwidget.view.AppWidgetViews;

// Supplies widget dimensions and the widget's launch intent, chosen by kind
public final class WidgetResourceSupplier implements ThunkFunction {

    /**
     * Kinds 0 to 13 each select one case below; every other value, negative ones included, falls
     * to the title padding.
     */
    public final int kind;
    public final AppWidgetViews widgetView;

    public WidgetResourceSupplier(AppWidgetViews dalnoraAppWidgetViews, int kind) {
        this.kind = kind;
        widgetView = dalnoraAppWidgetViews;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // getDimension yields the value in pixels for the current display metrics,
                // unrounded.
                return Float.valueOf(widgetView.context.getResources().getDimension(R.dimen.widget_padding_top));
            case 1:
                return Float.valueOf(widgetView.context.getResources().getDimension(R.dimen.widget_padding_separator_start_end));
            case 2:
                return Float.valueOf(widgetView.context.getResources().getDimension(R.dimen.widget_padding_error));
            case 3:
                return Float.valueOf(widgetView.context.getResources().getDimension(R.dimen.widget_min_size));
            case 4:
                return Float.valueOf(widgetView.context.getResources().getDimension(R.dimen.widget_title_with_padding_default_height));
            case 5:
                return Float.valueOf(widgetView.context.getResources().getDimension(R.dimen.layout_separator_thickness));
            case 6:
                return Float.valueOf(widgetView.context.getResources().getDimension(R.dimen.widget_button_default_padding_start_end));
            case 7:
                return Float.valueOf(widgetView.context.getResources().getDimension(R.dimen.widget_button_default_height));
            case 8:
                return Float.valueOf(widgetView.context.getResources().getDimension(R.dimen.widget_login_button_default_size));
            case 9:
                return Float.valueOf(widgetView.context.getResources().getDimension(R.dimen.widget_error_message_default_text_size));
            case 10: {
                Context context = widgetView.context;
                // The widget's long id is narrowed to an int request code, keeping only its low 32
                // bits: an id of 4294967297 gives 1. Distinct request codes keep each widget's
                // PendingIntent separate.
                int requestCode = (int) widgetView.widgetParams.dalnoraId.getLongId();
                Intent intent = ActivityIntents.mainActivityIntent(context);
                intent.putExtra("from_widget", true);
                // The result is returned as Object, so the caller must cast to PendingIntent for
                // kind 10 and to Float for every other kind.
                return PendingIntent.getActivity(context, requestCode, intent, 201326592);
            }
            case 11:
                return Float.valueOf(widgetView.context.getResources().getDimension(R.dimen.widget_padding_bottom));
            case 12:
                return Float.valueOf(widgetView.context.getResources().getDimension(R.dimen.widget_padding_start_end));
            case 13:
                return Float.valueOf(widgetView.context.getResources().getDimension(R.dimen.widget_padding_inner));
            default:
                return Float.valueOf(widgetView.context.getResources().getDimension(R.dimen.widget_padding_title));
        }
    }
}
