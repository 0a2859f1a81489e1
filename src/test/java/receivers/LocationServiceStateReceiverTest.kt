package receivers

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationServiceStateReceiverTest {

    private val context = RuntimeEnvironment.getApplication()
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun providersChanged() {
        context.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun reportsLocationStateOnEachProviderChangeUntilUnregistered() {
        val reported = mutableListOf<Boolean>()
        val receiver = LocationServiceStateReceiver(context) { reported += it }
        receiver.register()
        receiver.register()

        shadowOf(locationManager).setLocationEnabled(false)
        providersChanged()
        shadowOf(locationManager).setLocationEnabled(true)
        providersChanged()
        assertEquals(listOf(false, true), reported)

        receiver.unregister()
        receiver.unregister()
        providersChanged()
        assertEquals(listOf(false, true), reported)
    }
}
