/*
 * Each function suspends until its Deferred completes and then returns that map. readHlv and
 * readSoundInfo first log at level 3 when that level is enabled; requestHlv logs nothing.
 */
package app.sound

import bx.HlvPacket
import app.logging.Logger2
import ble.uuids.RingFeature
import kotlinx.coroutines.Deferred

suspend fun readHlv(
     communicator: Deferred<Map<Byte, HlvPacket>>
): Map<Byte, HlvPacket> {
    if (Logger2.isLoggable(3)) {
        Logger2.debugf(3, "HLV Read request written, await results.", null)
    }
    // If the Deferred failed or was cancelled, await rethrows that exception here instead of
    // returning a map.
    return communicator.await()
}

suspend fun readSoundInfo(
     communicator: Deferred<Map<RingFeature, SoundInfo?>>
): Map<RingFeature, SoundInfo?> {
    if (Logger2.isLoggable(3)) {
        Logger2.debugf(3, "Read Sound info request written, await results.", null)
    }
    return communicator.await()
}

suspend fun requestHlv(
     communicator: Deferred<Map<Byte, HlvPacket>>
): Map<Byte, HlvPacket> {
    return communicator.await()
}
