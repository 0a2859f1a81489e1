package appearance2

import app.dalnora.storage.PreferencesStore
import app.device3.UiTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppearanceSettingsRepositoryTest {

    private val store = PreferencesStore(RuntimeEnvironment.getApplication())
    private val repository = AppearanceSettingsRepository(store)

    private fun themeFor(stored: Int?): UiTheme {
        store.preferences.edit().apply { if (stored == null) remove("device_ui_theme") else putInt("device_ui_theme", stored) }.commit()
        return repository.getDeviceUiTheme()
    }

    @Test
    fun storedCodeSelectsTheThemeAndAnythingElseFollowsTheSystem() {
        assertEquals(UiTheme.SYSTEM, themeFor(null))
        assertEquals(UiTheme.LIGHT, themeFor(1))
        assertEquals(UiTheme.DARK, themeFor(2))
        assertEquals(UiTheme.SYSTEM, themeFor(0))
    }
}
