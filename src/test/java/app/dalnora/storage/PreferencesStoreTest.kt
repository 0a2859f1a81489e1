package app.dalnora.storage

import org.robolectric.RuntimeEnvironment
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesStoreTest {

    private val store = PreferencesStore(RuntimeEnvironment.getApplication())

    @Test
    fun storedValuesReadBackAndAbsentKeysAreNull() {
        store.putLong("seen", 42L)
        store.putDate("renewal", Date(1_700_000_000_000L))
        assertEquals(42L, store.getLong("seen"))
        assertEquals(Date(1_700_000_000_000L), store.getDate("renewal"))
        assertNull(store.getLong("missing"))
        store.remove("seen")
        assertNull(store.getLong("seen"))
    }

    @Test
    fun zeroDateReadsBackAsNull() {
        store.putDate("cleared", Date(0))
        assertNull(store.getDate("cleared"))
    }
}
