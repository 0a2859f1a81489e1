/*
 * Runs one of several suspend actions chosen by the tag l0, using o0, p0 and the flag n0 as that
 * action's inputs. Each secondary constructor fixes the tag and places its arguments in the slots
 * that branch reads. invoke casts the slots back to the types the branch expects, so a tag paired
 * with values of other types fails with a ClassCastException. Every branch but the last returns
 * Unit.
 */
package b3

import colors.ColorRepository
import app.device3.DeviceItem
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import logging.AppLog
import messaging.MessageTask
import pairing.DeviceToAdd
import palette.Palette
import product.ProductSupport
import result.SendFailure
import ring.RingController
import ring.RingRequest
import app.devicesettings.DeviceSettingsViewModel
import setup.SetupViewModel
import source.ChangeSource
import tasks.TaskRunner

class i4_2(
    val l0: Int,
    val o0: Any?,
    val p0: Any?,
    val n0: Boolean,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Tag 4 goes to the else branch, with the runner in o0 and the action in p0.
     */
    constructor(action: (Any?) -> Any?, runner: TaskRunner, flag: Boolean) : this(4, runner, action, flag)

    constructor(animatable: u1.c_2, flag: Boolean, spec: u1.u0_2) : this(0, animatable, spec, flag)

    constructor(flag: Boolean, viewModel: SetupViewModel) : this(3, null, viewModel, flag)

    override suspend fun invoke(p1: CoroutineScope): Any? {
        when (l0) {
            0 -> {
                val animatable = o0 as u1.c_2
                // The flag picks the target: true gives 1.0, false gives 0.8.
                val target = if (n0) 1.0f else 0.8f
                val spec = p0 as u1.u0_2
                u1.c_2.c(animatable, target, spec)
                return Unit
            }
            1 -> {
                val updater = (o0 as DeviceSettingsViewModel).settingUpdater
                val id = (p0 as DeviceItem).id
                val source = ChangeSource.Settings
                updater.J(id, n0, source)
                return Unit
            }
            2 -> {
                val controller = o0 as RingController
                val deviceProvider = controller.deviceProvider
                val sender = controller.messageSender
                val request = p0 as RingRequest
                // With no paired device or no device id, the request is dropped without sending or
                // logging.
                val pairedDevice = deviceProvider.pairedDevice() ?: return Unit
                val deviceId = deviceProvider.deviceId() ?: return Unit
                // The send runs in the sender's own scope and context, and await suspends this
                // call until its result is known.
                val result = sender.scope.async(
                    sender.context,
                    block = MessageTask(sender, request, pairedDevice, deviceId, n0)
                ).await()
                // Only a SendFailure result is reported, and only when AppLog allows level 5;
                // other results are ignored.
                if (result is SendFailure) {
                    if (AppLog.isLoggable(5)) {
                        AppLog.log(
                            5,
                            "Device message validation failed for ring Findo from source. Reason: " + result.reason,
                            null
                        )
                    }
                }
                return Unit
            }
            3 -> {
                val viewModel = p0 as SetupViewModel
                if (n0) {
                    // When the flag is set, the bonded device is read only after a two-second
                    // pause.
                    delay(2.toDuration(DurationUnit.SECONDS))
                }
                val bonded = viewModel.bondedDeviceSource.get()
                val productId = bonded.productId
                val supported = ProductSupport.isSupported(productId)
                val colorCode = bonded.colorCode
                // Only supported products are offered for adding
                if (!supported) {
                    // An unsupported product leaves deviceToAdd and productColors as they were.
                    return Unit
                }
                viewModel.deviceToAdd = DeviceToAdd(bonded.key, productId, colorCode)
                val colorRepository = viewModel.colorRepositoryHolder.value as ColorRepository
                val colors = colorRepository.getColors(colorCode)
                viewModel.productColors.value = Triple(bonded.productId, Palette.primary(colors), Palette.secondary(colors))
                return Unit
            }
            else -> {
                val runner = o0 as TaskRunner
                val task = MessageTask(p0 as (Any?) -> Any?, runner, n0)
                // Any tag not matched above, including 4, lands here; the flag goes to both the
                // task and run, and run's result is returned.
                return runner.run(n0, task)
            }
        }
    }
}
