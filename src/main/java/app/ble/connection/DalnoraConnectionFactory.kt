package app.ble.connection

import android.content.Context
import android.os.Handler
import analytics.AnalyticsAdapter
import androidx.lifecycle.j1_2
import app.ble.config.BleDalnoraConfig
import app.ble2.BleTransport
import app.ble2.NotificationFlows
import app.ble2.ServiceBleManager
import app.bonding.state.CharacteristicId
import app.bonding.state.CharacteristicValue
import ble.commands.CharacteristicDispatcher
import ble.communication.ChipoloCommunicator
import ble.uuids.ServiceUuidPair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import camera.LifecycleHost

/**
 * Builds the BleDalnora of [config] from the callback holder of BleDalnoraListener (j1_2 kind 29: Y the context,
 * Z the main-looper handler, l0 the listener, m0_3 the statistics gateway). Its per-connection holder keeps the
 * connection manager (a LifecycleHost over a Nordic ServiceBleManager; it is also the state flow) in Y, the
 * connection's scope in Z and the lazy CharacteristicDispatcher in m0_3, as BleDalnora and ConnectCoroutine read
 * them. [transport] is the link the connection goes over (LifecycleHost.extra); null for a new connect.
 */
fun j1_2.createDalnora(config: BleDalnoraConfig, transport: BleTransport?): BleDalnora {
    val context = Y as Context
    // Characteristic lookups go through one service: the dalnora service below hardware revision 5 (BleUuids,
    // ConnectionCallback), the first advertised service (ServiceUuidPair) from revision 5 on.
    val serviceUuid = if (config.getHardwareRevision() >= 5) ServiceUuidPair.firstServiceUuid.uuid else BleUuids.dalnoraServiceUuid
    val bleManager = ServiceBleManager(context, serviceUuid)
    val host = LifecycleHost()
    host.bleManager = bleManager
    bleManager.setConnectionObserver(host.connectionObserver)
    host.extra = transport
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val dispatcher = lazy { CharacteristicDispatcher(ServiceBleCommunicator(NotificationFlows(scope, bleManager)), scope) }
    val connectionHolder = j1_2(host, scope, null, null, dispatcher, -1)
    return BleDalnora(context, Z as Handler, l0 as ConnectionObserver, m0_3 as AnalyticsAdapter, config, connectionHolder)
}

/** GATT operations of one connection over its ServiceBleManager; notifications are shared per characteristic. */
class ServiceBleCommunicator(@JvmField val flows: NotificationFlows) : ChipoloCommunicator {
    override suspend fun read(characteristic: CharacteristicId): CharacteristicValue =
        flows.bleManager.readCharacteristic(characteristic)

    override suspend fun write(characteristic: CharacteristicId, value: CharacteristicValue) =
        flows.execute(characteristic, value)

    override suspend fun enableNotifications(characteristic: CharacteristicId) =
        flows.bleManager.enableNotifications(characteristic)

    override fun notifications(characteristic: CharacteristicId): Flow<CharacteristicValue> =
        flow { emitAll(flows.getSharedFlow(characteristic)) }
}
