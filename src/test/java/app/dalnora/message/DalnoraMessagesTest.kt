package app.dalnora.message

import app.component.AppComponent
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
     * dalnora's details; the dalnora with a good battery and hardware gets neither.
     */
    @Test
    fun lowBatteryAndOldHardwareGetTheirMessages() {
        signIn()
        val component = app.component as AppComponent
        val manager = component.directorImplProvider.get()
        manager.dalnoraRepository.addItem(Dalnora(21L).apply { name = "Keys"; firmwareVersion = DalnoraSettings(5, 0, 0); batteryLow = true })
        manager.dalnoraRepository.addItem(Dalnora(22L).apply { name = "Bag"; firmwareVersion = DalnoraSettings(4, 1, 0); deprecated = true })
        manager.dalnoraRepository.addItem(Dalnora(23L).apply { name = "Wallet"; firmwareVersion = DalnoraSettings(5, 0, 0) })
        manager.deviceUpdater.onModelReloaded()

        var messages: List<IdentifiableMessage> = emptyList()
        val end = System.currentTimeMillis() + 10_000
        while (messages.size < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            messages = runBlocking { withTimeoutOrNull(3000) { component.createMessageQueryInteractor().observeMessages().first() } }
                ?: emptyList()
        }
        assertEquals(listOf("Keys"), messages.filterIsInstance<LowBatteryMessageWithNotification>().map { it.relatedDalnora.name })
        assertEquals(listOf("Bag"), messages.filterIsInstance<UpgradeOldDalnoraMessage>().map { it.relatedDalnora.name })
        assertEquals(2, messages.size)
    }
}
