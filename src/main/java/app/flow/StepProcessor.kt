/*
 * Routes each value handed to one suspend collector through one of many fixed transforms picked by
 * an integer stage, then forwards the result to a downstream flow collector. The stage is fixed
 * per instance, so one class serves as the filter or map step of many unrelated flows: scan
 * results, device lists, events, signal levels, stored work records and settings maps. A call
 * either emits one value to the next collector or emits nothing. No state is kept between calls;
 * each value is handled on its own.
 */
package app.flow

import android.bluetooth.BluetoothAdapter
import app.base.ButtonEvent
import app.base.ButtonNone
import app.base.ButtonPressed
import app.base.ButtonReleased
import app.dalnora.info.AlertState
import app.dalnora.info.DalnoraDetails
import app.data.connection.ProtocolV5
import app.data.connection.ScannedDalnora
import app.device3.DeviceInfo
import app.ralrinex.AuthNone
import app.ralrinex.PlaybackMarker
import app.ralrinex.Ringing
import app.guide.actions.DeviceSettingType
import app.guide.actions.PermissionMarker
import app.common.isConnected
import app.model5.DalnoraColorId
import app.monitoring.ActionTypeA
import app.monitoring.ActionTypeB
import app.monitoring.ActionTypeC
import app.monitoring.ActionTypeE
import app.monitoring.DalnoraAction
import app.cydavex.StartOrStopCydaVexCommand
import app.scan.ScanResult2
import bluetooth.BluetoothAddress
import deviceinfo.DeviceHolder
import deviceinfo.DeviceInfoWithLocation
import deviceinfo.DeviceWrapper
import devicescan.CompositeScanParser
import events.DalnoraEvent
import events.EventTypeB
import events.EventTypeC
import events.EventTypeE
import events.EventTypeI
import events.EventTypeJ
import events.EventTypeO
import events.ScanEvent
import level.Disconnect
import level.GeneralError
import level.LevelFloat
import level.LevelLow
import level.LevelNone
import level.LevelWeak
import model.LocationUpdate
import naming.NameUpdate
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import o20.ResultB
import o20.RingFromRemote
import o20.StartOrStopRingingFromDalnora
import o20.StopRingingFromRemote
import ringing2.Idle as NotRingingResult
import ringing2.Ringing as RingingResult
import settings.ConnectionFlag
import strength.SignalLevel
import strength.SignalLow
import strength.SignalMax
import strength.SignalNumeric
import strength.SignalStrong
import strength.SignalUnknown
import strength.SignalWeak
import java.util.UUID

/**
 * Collector that filters or maps each value according to [stage] before passing it on to [next].
 */
class StepProcessor(
  val next: kotlinx.coroutines.flow.FlowCollector<Any?>,
  val stage: Int,
) : sn.j_2<Any?> {
  /** [q] under the names the resume frames of this collector call it by. */
  suspend fun process(value: Any?) = q(value)

  suspend operator fun invoke(value: Any?) = q(value)

  @Suppress("UNCHECKED_CAST")
  override suspend fun q(value: Any?) {
    when (stage) {
      0 -> {
        value as List<ReadCharacteristicContinuation>
        // Stored work records become work info; only enqueued work gets a computed next run time.
        val cm =
          value.map { workSpec ->
            val dr = workSpec.state
            // Work with no stored inputs falls back to androidx.work.Data.EMPTY.
            val input = workSpec.inputs.getOrElse(0) { androidx.work.Data.EMPTY }
            val u = UUID.fromString(workSpec.id)
            val t = HashSet(workSpec.tags)
            val o = workSpec.output
            val oa = workSpec.runAttemptCount
            val st = workSpec.generation
            val bp = workSpec.retryPolicy
            val id = workSpec.initialDelay
            val scheduleDurationMs = workSpec.intervalDuration
            val id2 =
              if (scheduleDurationMs != 0L) {
                androidx.work.WorkInfo.PeriodicityInfo(
                  scheduleDurationMs,
                  workSpec.flexDuration,
                )
              } else {
                null
              }
            val triggerTime =
              if (dr == androidx.work.WorkInfo.State.ENQUEUED) {
                RequestPriorityContinuation.TAG
                val isCurrentlyRunning =
                  dr == androidx.work.WorkInfo.State.ENQUEUED &&
                    oa > 0
                app.quirks.UiHelpers.calculateBackoffDelay(
                  isBackedOff = isCurrentlyRunning,
                  runAttemptCount = oa,
                  backoffPolicy = workSpec.constraints,
                  backoffDelayDuration = workSpec.backoffDelayMillis,
                  lastEnqueueTime = workSpec.periodStartMillis,
                  periodCount = workSpec.backoffPolicy,
                  isPeriodic = scheduleDurationMs != 0L,
                  initialDelay = id,
                  flexDuration = workSpec.flexDuration,
                  intervalDuration = scheduleDurationMs,
                  nextScheduleTimeOverride = workSpec.scheduleRequestedAt,
                )
              } else {
                Long.MAX_VALUE
              }
            androidx.work.WorkInfo(
              u,
              dr,
              t,
              o,
              input,
              oa,
              st,
              bp,
              id,
              id2,
              triggerTime,
              workSpec.stopReason,
            )
          }
        next.emit(cm)
      }
      1 -> {
        value as DalnoraAction
        when (value) {
          is ActionTypeA, is ActionTypeB, is ActionTypeC -> {
            next.emit(value)
          }
        }
      }
      2 -> {
        value as DeviceInfoWithLocation?

        val result = value.takeIf { it != null && !it.itemInfo.isHidden }
        next.emit(result)
      }
      3 -> {
        value as DeviceInfo?

        val result = value.takeIf { it != null && !it.isHidden }
        next.emit(result)
      }
      4 -> {
        value as List<DeviceWrapper>

        val result =
          value.filter {
            val s = it.status
            !(s is DeviceInfo && s.isHidden)
          }
        next.emit(result)
      }
      5 -> {
        value as List<DalnoraDetails>
        // The whole list passes only if at least one entry is ringing, so an empty list or one
        // with nothing ringing emits nothing.
        val shouldEmit =
          when {
            value.any { it.alertState == AlertState.RINGING } -> true
            else -> false
          }
        if (shouldEmit) {
          next.emit(value)
        }
      }
      6 -> {
        when (value) {
          is ScanEvent -> next.emit(value)
        }
      }
      7 -> {
        when (value) {
          is ProtocolV5 -> next.emit(value)
        }
      }
      8 -> {
        when (value) {
          is ProtocolV5 -> next.emit(value)
        }
      }
      9 -> {
        value as Pair<List<DalnoraDetails>, List<DalnoraDetails>>

        // Each connected entry of the second list is paired with the first-list entry of the same
        // id, in second-list order; entries with no matching id are left out, and when ids repeat
        // in the first list the earliest match is used.
        val sorted =
          value.second
            .filter { isConnected(it) }
            .mapNotNull { second ->
              value.first.find { it.id == second.id }?.let { first ->
                Pair(first, second)
              }
            }
        next.emit(sorted)
      }
      10 -> {
        val result =
          when (val level = value as SignalLevel) {
            SignalUnknown -> LevelNone
            is SignalNumeric -> LevelFloat(value = level.value)
            SignalLow -> LevelLow
            SignalWeak -> LevelWeak
            SignalStrong -> Disconnect
            SignalMax -> GeneralError
          }
        next.emit(result)
      }
      11 -> {
        // The branches cover every case: the value of the `b_2` case is emitted, the `t0_2` case
        // rethrows its carried `b`, and the other two fail with IllegalStateException.
        when (val ds = value as i7.a1_2) {
          is i7.t0_2 -> throw ds.b
          is i7.b_2<*> -> next.emit(ds.b)
          is i7.h0_2, is i7.b1_2 ->
            throw IllegalStateException(
              "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542",
            )
        }
      }
      12 -> {
        // Only these two event types pass; any other event is dropped, and a non-event value fails
        // the cast.
        when (value as DalnoraEvent) {
          is EventTypeC, is EventTypeB -> next.emit(value)
        }
      }
      13 -> {
        // Only the second half of the pair is forwarded, and it may be null.
        next.emit((value as Pair<*, *>).second)
      }
      14 -> {
        val result =
          when (val marker = value as PlaybackMarker) {
            AuthNone -> NotRingingResult
            is Ringing -> RingingResult(marker.ralriNexType)
          }
        next.emit(result)
      }
      15 -> {
        when (value) {
          is EventTypeE -> next.emit(value)
        }
      }
      16 -> {
        when (value as DalnoraEvent) {
          is EventTypeI, is EventTypeJ -> next.emit(value)
        }
      }
      17 -> {
        value as ScanResult2

        val address = value.device.address
        var isValid = true
        try {
          // The Android check accepts only an upper-case, colon-separated address of 17
          // characters, so lower-case hex is rejected here.
          isValid = BluetoothAdapter.checkBluetoothAddress(address)
        } catch (e: RuntimeException) {
          // An address that cannot be checked is treated as valid.
        }
        // A rejected address throws IllegalArgumentException out of the collector instead of being
        // skipped.
        require(isValid) { "Invalid Bluetooth address: $address" }
        val scannedDalnora =
          ScannedDalnora(bluetoothAddress = BluetoothAddress(address))
        next.emit(scannedDalnora)
      }
      18 -> {
        value as ScanResult2

        // A result the parser cannot turn into a value gives null and is skipped.
        CompositeScanParser.parse(value)?.let {
          next.emit(it)
        }
      }
      19 -> {
        when (value as DalnoraAction) {
          is ActionTypeA, is ActionTypeB, is ActionTypeC -> next.emit(value)
        }
      }
      20 -> {
        when (value) {
          is EventTypeO -> next.emit(value)
        }
      }
      // Only the name is kept, and a value that is not EventTypeO fails the cast.
      21 -> { next.emit(NameUpdate(name = (value as EventTypeO).name)) }
      22 -> {
        when (value) {
          is ActionTypeE -> next.emit(value)
        }
      }
      23 -> {
        when (value) {
          is StartOrStopCydaVexCommand -> next.emit(value)
        }
      }
      24 -> {
        // Only the dalnora id of the command is forwarded.
        next.emit(StartOrStopRingingFromDalnora(dalnoraId = (value as StartOrStopCydaVexCommand).dalnoraId))
      }
      25 -> {
        val result =
          when (val event = value as ButtonEvent) {
            ButtonNone -> ResultB
            is ButtonPressed -> RingFromRemote(event.source)
            is ButtonReleased -> StopRingingFromRemote(event.source)
          }
        next.emit(result)
      }
      26 -> {
        value as ProtocolV5

        next.emit(
          LocationUpdate(
            dalnoraId = value.serialNumber,
            productId = DalnoraProductId(id = value.product),
            colorId = DalnoraColorId(longId = value.color.toLong() and 0xFFL),
          ),
        )
      }
      // A null flag emits null rather than false.
      27 -> { next.emit((value as ConnectionFlag?)?.enabled) }
      28 -> {
        value as Pair<Map<DeviceSettingType, PermissionMarker>, Map<DeviceSettingType, PermissionMarker>>

        // Only the entries of the second map that differ from the first are passed on.
        val changed =
          value.second.filter { value.first[it.key] != it.value }
        next.emit(changed)
      }
      else -> {
        // Every stage number outside 0 to 28, including negative ones, lands here and uses the
        // same hidden-status filter as stage 4.
        value as List<DeviceHolder>

        val result =
          value.filter {
            val s = it.status
            !(s is DeviceInfo && s.isHidden)
          }
        next.emit(result)
      }
    }
  }
}
