package app.dalnora.message

import android.app.Notification
import android.app.NotificationManager
import app.component.AppComponent
import app.dalnora.entity.DalnoraUnusableState
import app.message.DalnoraUnusableMessage
import app.ralbemex.DalnoraBleController
import net.dalnora.app.R
import net.dalnora.domain.dalnora.DalnoraId
import org.robolectric.Shadows.shadowOf
import app.dalnora.connection.Dalnora
import app.dalnora.entity.DalnoraSettings
import app.message.IdentifiableMessage
import app.message.LowBatteryMessageWithNotification
import app.message.UpgradeOldDalnoraMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import net.dalnora.app.MainApplication
import net.dalnora.app.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DalnoraMessagesTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    /**
     * The message maintainers follow the user's dalnoras: one with a low battery gets the low-battery message, one
     * with old firmware the upgrade message, and each message (as the message center reads them) carries its
     * dalnora's details; the dalnora with a good battery and hardware gets neither. Two dalnoras unusable for different
     * reasons (as the BLE controller marks them) are notified with their own reason's description.
     */
    @Test
    fun lowBatteryAndOldHardwareGetTheirMessages() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        signIn()
        val component = app.component as AppComponent
        val manager = component.directorImplProvider.get()
        manager.dalnoraRepository.addItem(Dalnora(21L).apply { name = "Keys"; firmwareVersion = DalnoraSettings(5, 0, 0); batteryLow = true })
        manager.dalnoraRepository.addItem(Dalnora(22L).apply { name = "Bag"; firmwareVersion = DalnoraSettings(4, 1, 0); deprecated = true })
        manager.dalnoraRepository.addItem(Dalnora(23L).apply { name = "Wallet"; firmwareVersion = DalnoraSettings(5, 0, 0) })
        manager.dalnoraRepository.addItem(Dalnora(24L).apply { name = "Bike"; firmwareVersion = DalnoraSettings(5, 0, 0) })
        manager.dalnoraRepository.addItem(Dalnora(25L).apply { name = "Car"; firmwareVersion = DalnoraSettings(5, 0, 0) })
        manager.deviceUpdater.onModelReloaded()
        val controller = component.dalnoraCommandsInteractorProvider.get() as DalnoraBleController
        controller.updateBleConfig(DalnoraId(24L), DalnoraUnusableState.RemovedFromFindHub)
        controller.updateBleConfig(DalnoraId(25L), DalnoraUnusableState.SwitchedToNewPhone)

        var messages: List<IdentifiableMessage> = emptyList()
        val end = System.currentTimeMillis() + 10_000
        while ((messages.size < 4 || notificationText("25") == null) && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            messages = runBlocking { withTimeoutOrNull(3000) { component.createMessageQueryInteractor().observeMessages().first() } }
                ?: emptyList()
        }
        assertEquals(listOf("Keys"), messages.filterIsInstance<LowBatteryMessageWithNotification>().map { it.relatedDalnora.name })
        assertEquals(listOf("Bag"), messages.filterIsInstance<UpgradeOldDalnoraMessage>().map { it.relatedDalnora.name })
        assertEquals(listOf(24L, 25L), messages.filterIsInstance<DalnoraUnusableMessage>().map { it.relatedDalnoraId.longId }.sorted())
        val findMyDevice = app.getString(R.string.AndroidSystemAppName_FindMyDevice)
        assertEquals(app.getString(R.string.DalnoraUnusable_RemovedFromNativeApp_NotificationDescription_2_Format, findMyDevice),
            notificationText("24"))
        assertEquals(app.getString(R.string.DalnoraUnusable_NewAndroidPhone_Description_1), notificationText("25"))
    }

    /** The text of the unusable notification of the dalnora with this id, once posted. */
    private fun notificationText(id: String) = shadowOf(app.getSystemService(NotificationManager::class.java))
        .getNotification(id, 1190)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()
}
