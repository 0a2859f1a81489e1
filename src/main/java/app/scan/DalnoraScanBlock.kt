package app.scan

import app.dalnora.add.DalnoraToAdd
import app.data.connection.ProtocolV5
import app.model5.DalnoraColorId
import devicescan.CompositeScanParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import mapping.BleScanClient
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import onboarding.SharingViewModel
import outcome.Failure
import outcome.Outcome
import outcome.Success

/**
 * A BLE search block; the kind picks the search. Kind 14 (the onboarding search of
 * SharingViewModel) scans until the first dalnora advertising its serial number, product and
 * colour (a ProtocolV5 advertisement) is found: Success(DalnoraToAdd), or Failure(the scan error).
 * The caller limits how long it runs.
 */
class DalnoraScanBlock(private val owner: Any, private val kind: Int) : suspend (CoroutineScope) -> Outcome {

    override suspend fun invoke(scope: CoroutineScope): Outcome = when (kind) {
        14 -> {
            // The view model's holder holds the scan client the component gives it.
            val scanClient = (owner as SharingViewModel).actions.value as BleScanClient
            try {
                val found = scanClient.scan(true, emptyList())
                    .mapNotNull { result ->
                        val record = result.scanRecord
                        CompositeScanParser.parse(
                            ScanResult2(
                                result.device,
                                result.rssi,
                                record?.serviceUuids ?: emptyList(),
                                record?.serviceData ?: emptyMap(),
                            )
                        ) as? ProtocolV5
                    }
                    .first()
                Success(DalnoraToAdd(found.serialNumber, DalnoraProductId(found.product), DalnoraColorId(found.color.toLong())))
            } catch (e: IllegalStateException) {
                // The scan client ends the flow with an IllegalStateException when the scan fails.
                Failure(e)
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
