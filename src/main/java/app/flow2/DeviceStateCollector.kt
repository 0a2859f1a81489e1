package app.flow2

import app.device.DeviceDetails

/**
 * Handles one device's details in a suspending step; its resume frames (CydaVexContinuation,
 * SuspendTask) re-enter handleDevice with a null device and themselves as the frame.
 */
interface DeviceStateCollector {
    suspend fun handleDevice(device: DeviceDetails?): Any?
}
