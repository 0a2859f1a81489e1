// Stand-in for the tracker device (a dalnora of hardware revision 5), which these machines lack. It answers the
// program's Bluetooth code through Robolectric's Bluetooth shadows, so it stands beside the tests.
package net.dalnora.app

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import java.security.MessageDigest
import java.util.Collections
import java.util.UUID
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothLeScanner

/**
 * One dalnora at [address], as the program's Bluetooth code sees it (Bluetooth on; [bonded]: paired with the phone):
 * - it advertises (a scan result in Robolectric's LE scanner) with the protocol 5 service data: payload type 1 and
 *   an 8-byte key under service 0xFE65;
 * - it takes a GATT connection and offers the service 0xFE65 with the characteristics 3E73C001..C006: C001 events
 *   (status codes, notified), C002 authentication, C003 configuration (HLV packets, notified), C005 control;
 * - the control read answers the protocol version 5; the authentication read answers a 16-byte challenge and a flag
 *   byte (0: provisioned, not reset); a passkey written to C002 is checked as the program's challenge code computes
 *   it (the first 16 bytes of SHA-256 of [secret] and the challenge) and answered with the status 4 (success) or
 *   -31 (failed) on C001;
 * - every write is kept in [writes]; a ring state packet (HLV handle 2) on C003 sets [ringLevel] and is notified
 *   back as the tracker's ring state (1: ringing), the selfie mode option (HLV handle 20) sets [selfieMode]; HLV
 *   handle 0 notified on C003 is its button press ([pressButton]).
 */
class TrackerStandIn(val address: String, private val secret: ByteArray, bonded: Boolean = true) {
    /** Every characteristic write the program made, in order: characteristic UUID and bytes. */
    val writes: MutableList<Pair<UUID, ByteArray>> = Collections.synchronizedList(mutableListOf())

    /** Every characteristic read the program made, in order (the characteristic's number, 1 to 6). */
    val reads: MutableList<Int> = Collections.synchronizedList(mutableListOf())

    @Volatile var connections = 0
        private set
    /** Whether the program authenticated on the current connection. */
    @Volatile var authenticated = false
        private set
    /** The level of the last ring state packet written (0: stopped); null before any. */
    @Volatile var ringLevel: Int? = null
        private set

    private val service = BluetoothGattService(uuid(0xFE65), BluetoothGattService.SERVICE_TYPE_PRIMARY)
    private val characteristics = (1..6).associateWith { n ->
        BluetoothGattCharacteristic(
            UUID.fromString("3E73C00$n-8FF8-4B17-B3CA-E6892CA6F268"),
            BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE or
                BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE,
        ).also {
            // A read is answered only for a characteristic holding a value; the answer itself is set on each read.
            it.value = ByteArray(1)
            it.addDescriptor(BluetoothGattDescriptor(uuid(0x2902), BluetoothGattDescriptor.PERMISSION_WRITE))
            service.addCharacteristic(it)
        }
    }
    private val challenge = ByteArray(16) { (it * 7 + 3).toByte() }
    private var gatt: BluetoothGatt? = null
    private var app: BluetoothGattCallback? = null
    private val main = Handler(Looper.getMainLooper())
    private val advertisement: ScanResult

    init {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val device = adapter.getRemoteDevice(address)
        shadowOf(adapter).setEnabled(true)
        if (bonded) {
            // Paired with the phone before (a dalnora the user has).
            shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
            shadowOf(adapter).setBondedDevices(setOf(device))
        }
        shadowOf(device).setName("Dalnora")
        shadowOf(device).setGattConnectionInterceptor { gatt -> accept(gatt) }
        // The advertisement: flags, the 16-bit service 0xFE65, and its 13-byte service data.
        val serviceData = byteArrayOf(1, 0, 0, 0, 0x21) + secret.copyOf(8)
        val record = byteArrayOf(2, 0x01, 0x06, 3, 0x03, 0x65, 0xFE.toByte(), (serviceData.size + 3).toByte(), 0x16, 0x65,
            0xFE.toByte()) + serviceData
        val parsed = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java).invoke(null, record) as ScanRecord
        advertisement = ScanResult(device, parsed, -50, 0L)
        shadowOf(adapter.bluetoothLeScanner).addScanResult(advertisement)
    }

    /** A GATT connection the program opened: the link comes up (on the main looper, as the stack reports it). */
    private fun accept(newGatt: BluetoothGatt) {
        val shadow = Shadow.extract<ShadowBluetoothGatt>(newGatt)
        shadow.addDiscoverableService(service)
        characteristics.values.forEach { shadow.allowCharacteristicNotification(it) }
        val callback = shadow.gattCallback
        app = callback
        gatt = newGatt
        shadow.gattCallback = Answering(callback)
        connections++
        authenticated = false
        // Out of reach, a connection attempt stays pending.
        if (!away) main.post { shadow.notifyConnection(address) }
    }

    /** The last selfie mode option written (HLV handle 20). */
    @Volatile var selfieMode = false
        private set

    /**
     * The button pressed once: HLV handle 0 (the button state) notified on the configuration characteristic, level 1,
     * or 2 in selfie mode.
     */
    fun pressButton() = notify(3, byteArrayOf(0, 1, if (selfieMode) 2 else 1))

    @Volatile private var away = false

    /**
     * The tracker went out of reach: the phone's scans no longer find it, its link is lost, and the phone's attempts to
     * connect again stay pending.
     */
    fun goAway() {
        away = true
        // Robolectric's scanner can't take a result back: its set of results loses this one.
        val scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner)
        (ShadowBluetoothLeScanner::class.java.getDeclaredField("scanResults").apply { isAccessible = true }.get(scanner)
            as MutableSet<*>).remove(advertisement)
        val current = gatt ?: return
        main.post { Shadow.extract<ShadowBluetoothGatt>(current).notifyDisconnection(address) }
    }

    /** Back in reach: it advertises again, and the phone's pending attempt to connect is answered. */
    fun comeBack() {
        away = false
        shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).addScanResult(advertisement)
        val current = gatt ?: return
        main.post { Shadow.extract<ShadowBluetoothGatt>(current).notifyConnection(address) }
    }

    private fun notify(n: Int, value: ByteArray) {
        val current = gatt ?: return
        val characteristic = characteristics.getValue(n)
        main.post {
            characteristic.value = value
            app?.onCharacteristicChanged(current, characteristic, value)
        }
    }

    private fun index(characteristic: BluetoothGattCharacteristic): Int =
        characteristics.entries.firstOrNull { it.value.uuid == characteristic.uuid }?.key ?: 0

    /**
     * The program's GATT callback, with the tracker answering its reads and writes first; each answer reaches the
     * program on the main looper, as the stack's callbacks come apart from the call that asked.
     */
    private inner class Answering(val delegate: BluetoothGattCallback) : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // Out of reach, a reconnect (Robolectric's gatt.connect() reports the link up at once) gets no answer, and
            // the link is lost as the stack reports a lost link: status 8, the supervision timeout.
            if (away && newState == BluetoothProfile.STATE_CONNECTED) return
            delegate.onConnectionStateChange(gatt, if (away && newState == BluetoothProfile.STATE_DISCONNECTED) 8 else status, newState)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            main.post { delegate.onServicesDiscovered(gatt, status) }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            main.post { delegate.onMtuChanged(gatt, mtu, status) }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            main.post { delegate.onDescriptorWrite(gatt, descriptor, status) }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            reads += index(characteristic)
            val value = when (index(characteristic)) {
                5 -> byteArrayOf(5)
                2 -> challenge + byteArrayOf(0)
                else -> ByteArray(1)
            }
            characteristic.value = value
            main.post { delegate.onCharacteristicRead(gatt, characteristic, value, status) }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val value = characteristic.value ?: ByteArray(0)
            writes += characteristic.uuid to value
            main.post { delegate.onCharacteristicWrite(gatt, characteristic, status) }
            when (index(characteristic)) {
                2 -> {
                    val expected = MessageDigest.getInstance("SHA-256").digest(secret + challenge).copyOf(16)
                    authenticated = value.size >= 16 && value.copyOf(16).contentEquals(expected)
                    notify(1, byteArrayOf(if (authenticated) 4 else -31))
                }
                // HLV packets (handle, length, data), one after another.
                3 -> {
                    var at = 0
                    while (at + 1 < value.size) {
                        val data = value.copyOfRange(at + 2, minOf(value.size, at + 2 + (value[at + 1].toInt() and 0xff)))
                        when (value[at].toInt()) {
                            2 -> if (data.size == 3) {
                                ringLevel = data[2].toInt()
                                // Its ring state: the ring sound's code, then 1 while it rings (0 stopped).
                                notify(3, byteArrayOf(2, 3, data[0], data[1], if (data[2] > 0) 1 else 0))
                            }
                            20 -> selfieMode = data.firstOrNull() == 1.toByte()
                        }
                        at += 2 + data.size
                    }
                }
            }
        }
    }

    private companion object {
        fun uuid(short: Int): UUID = UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", short))
    }
}

/**
 * The user's dalnora "Keys" (401 in the local server's data file, with its address and secret) in reach as a tracker
 * stand-in: Bluetooth and location allowed, signed in on the app's screens against a [TestServer], the launcher opens
 * the main screen and the program connects to the tracker and authenticates. The test stops [server]. With
 * [outOfRangeAlerts] the server's data has Keys' out-of-range alerts on, with [inRangeAlerts] its in-range alerts
 * (option 2). With [walletInReach] the user's dalnora "Wallet" (402) is in reach too, as [wallet], with its ring-phone
 * setting off (option 0x80). Under [ProcessStartTestRunner] (its first app) the app is in the foreground while its
 * screens are started (the process lifecycle, which the manifest's start-up provider starts), until the user leaves
 * ([leave]).
 */
class KeysInReach(outOfRangeAlerts: Boolean = false, inRangeAlerts: Boolean = false, walletInReach: Boolean = false) {
    val app = org.robolectric.RuntimeEnvironment.getApplication() as MainApplication
    val tracker: TrackerStandIn
    val wallet: TrackerStandIn?
    val server: TestServer
    val screen: net.dalnora.app.ui.mainscreen.MainScreenActivity
    val director get() = (app.component as app.component.AppComponent).directorImplProvider.get() as app.dalnora.connection.DeviceManager
    private val activities = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    init {
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT,
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        // The keep-alive service the signed-in start binds answers with a plain binder here.
        shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, net.dalnora.app.keepalive.KeepAliveService::class.java), android.os.Binder())
        tracker = TrackerStandIn("C0:FF:EE:00:01:91", "0123456789abcdef0123456789abcdef".chunked(2).map { it.toInt(16).toByte() }.toByteArray())
        wallet = if (walletInReach) TrackerStandIn("C0:FF:EE:00:01:92",
            "fedcba9876543210fedcba9876543210".chunked(2).map { it.toInt(16).toByte() }.toByteArray()).also {
            // Both paired with the phone.
            val adapter = BluetoothAdapter.getDefaultAdapter()
            shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice(tracker.address), adapter.getRemoteDevice(it.address)))
        } else null
        val data = java.io.File(localserver.LocalServer.DATA_FILE).readText()
        server = TestServer(data = data.replace("\"name\": \"Keys\", \"options\": 0, \"oor_alerts\": 0",
            "\"name\": \"Keys\", \"options\": ${if (inRangeAlerts) 2 else 0}, \"oor_alerts\": ${if (outOfRangeAlerts) 1 else 0}")
            .replace("\"name\": \"Wallet\", \"options\": 0", "\"name\": \"Wallet\", \"options\": ${if (walletInReach) 128 else 0}"))
        // The launcher opens onboarding, where the user signs in; both are the app's started screens until the user leaves.
        val launcher = org.robolectric.Robolectric.buildActivity(net.dalnora.app.ui.main.MainActivity::class.java).setup()
        ComposeInput.waitFor(30) { shadowOf(launcher.get()).peekNextStartedActivity() != null }
        val onboarding = org.robolectric.Robolectric.buildActivity(net.dalnora.app.ui.onboarding.OnboardingActivity::class.java,
            shadowOf(launcher.get()).nextStartedActivity).setup()
        activities += listOf(launcher, onboarding)
        logIn(onboarding = onboarding.get())
        val main = org.robolectric.Robolectric.buildActivity(net.dalnora.app.ui.main.MainActivity::class.java).setup()
        activities += main
        step { false }
        val screenController = org.robolectric.Robolectric.buildActivity(
            net.dalnora.app.ui.mainscreen.MainScreenActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        activities += screenController
        screen = screenController.get()
        step { director.dalnoraRepository.getDalnora(401L)?.isConnected == true &&
            (wallet == null || director.dalnoraRepository.getDalnora(402L)?.isConnected == true) }
    }

    /** The items tab, then the row of "Keys": the dalnora's detail shows. */
    fun openKeysDetail() {
        screen.findViewById<android.view.View>(R.id.navigation_items)!!.performClick()
        step { false }
        val rows = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_contacts)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Keys" in shownTexts(it) }.performClick()
        step { false }
    }

    /** The user leaves the app: its started screens are stopped, and the app goes to the background. */
    fun leave() {
        activities.filter { (it.get() as androidx.lifecycle.LifecycleOwner).lifecycle.currentState
            .isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED) }.forEach { it.pause().stop() }
        step { !(app.component as app.component.AppComponent).appStateMonitor().isInForeground }
    }

    /**
     * Moves the clock (and lets the Bluetooth work on other threads run) until [done], at most 30 s. The BLE library's
     * wait before it discovers a bonded tracker's services (1.6 s) runs in real time on its own thread: the steps leave
     * about twice that.
     */
    fun step(done: () -> Boolean) {
        var n = 0
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(10)
        } while (!done() && n++ < 300)
    }

    /** Stops the server and empties the phone's storage for the next test. */
    fun stop() {
        server.stop()
        io.realm.k0_2.getDefaultInstance().use { realm -> realm.executeTransaction { it.deleteAll() } }
    }
}

/**
 * Starts each test's app as a phone starts its process: the manifest's content providers (androidx.startup's
 * InitializationProvider among them) are created before the application's onCreate. Robolectric can install them but
 * leaves that off by default. The library's start-up record stays with the JVM: only its first app is started by it.
 */
class ProcessStartTestRunner(testClass: Class<*>) : org.robolectric.RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: org.robolectric.internal.bytecode.Sandbox, method: org.junit.runners.model.FrameworkMethod,
                            bootstrappedMethod: java.lang.reflect.Method) {
        val environment = (sandbox as org.robolectric.internal.AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
