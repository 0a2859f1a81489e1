package widget

import app.dalnora.storage.PreferencesStore
import net.dalnora.domain.dalnora.DalnoraId

class WidgetKeyRepository(val store: PreferencesStore) {
    companion object {
        @JvmStatic
        fun widgetKey(appWidgetId: Int): String {
            // One storage key per widget. For example, id 7 gives "widget:7".
            return "widget:$appWidgetId"
        }
    }

    /** Ids of the widgets that have a Dalnora stored; keys whose suffix is not an integer are skipped. */
    val widgetIds: List<Int>
        get() = store.getEntriesWithPrefix("widget:").keys.mapNotNull { it.removePrefix("widget:").toIntOrNull() }

    /** The stored Dalnora of this widget, or null when none is stored. */
    operator fun get(appWidgetId: Int): DalnoraAppWidgetKey? =
        store.getLong(widgetKey(appWidgetId))?.let { DalnoraAppWidgetKey(appWidgetId, DalnoraId(it)) }

    /** Binds the widget to the Dalnora, replacing any earlier one. */
    fun put(key: DalnoraAppWidgetKey) = store.putLong(widgetKey(key.widgetId), key.dalnoraId.longId)
}
