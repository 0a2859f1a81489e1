package widget

import app.dalnora.storage.PreferencesStore

internal class WidgetKeyRepository(private val keyValueSource: PreferencesStore) {
    companion object {
        @JvmStatic
        fun widgetKey(appWidgetId: Int): String {
            // One storage key per widget. For example, id 7 gives "widget:7".
            return "widget:$appWidgetId"
        }
    }
}
