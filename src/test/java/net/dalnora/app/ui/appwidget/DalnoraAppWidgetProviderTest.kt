package net.dalnora.app.ui.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import net.dalnora.app.R
import android.os.Looper
import app.component.AppComponent
import net.dalnora.app.MainApplication
import net.dalnora.domain.dalnora.DalnoraId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import widget.DalnoraAppWidgetKey
import widget.DalnoraAppWidgetManager

@RunWith(RobolectricTestRunner::class)
class DalnoraAppWidgetProviderTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun deletedWidgetForgetsItsDalnora() {
        val manager = (app.appComponentHolder.generatedComponent() as AppComponent).dalnoraAppWidgetManagerProvider.get() as DalnoraAppWidgetManager
        // Widget 7 stands on the home screen, bound to Dalnora 42.
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(7, AppWidgetProviderInfo().apply {
            provider = ComponentName(app, DalnoraAppWidgetProvider::class.java)
            initialLayout = R.layout.dalnora_app_widget
        })
        manager.keyRepository.put(DalnoraAppWidgetKey(7, DalnoraId(42)))
        assertEquals(DalnoraId(42), manager.keyRepository[7]?.dalnoraId)

        // The launcher's broadcast when the user removes widget 7.
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        DalnoraAppWidgetProvider().onReceive(app, intent)
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(manager.keyRepository[7])
        assertNull(manager.widgets[7])
    }
}
