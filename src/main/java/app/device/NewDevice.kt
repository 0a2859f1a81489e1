/*
 * Describes a device to the network layer and is encoded and decoded through NewDeviceSerializer.
 * The serializer builds it with the seen-mask constructor, which checks that all ten fields
 * arrived before unwrapping them. App code uses the shorter constructor, which fills in the OS
 * fields itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.device

import kotlinx.serialization.KSerializer

import android.os.Build
import app.net.model.NetDeviceData
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = NewDeviceSerializer::class)
data class NewDevice(
    val uuid: String,
    val os: String,
    val osVersion: String,
    val model: String,
    val lang: String,
    val pushToken: String,
    val batteryLevel: Int,
    val uiDarkMode: Int,
    val appVersion: Int,
    val data: NetDeviceData,
) {
    companion object {
        /**
         * Returns the same object the annotation names, so NewDevice.serializer() and format
         * lookups agree.
         */
        fun serializer(): KSerializer<NewDevice> = NewDeviceSerializer
    }

  /** Used by [NewDeviceSerializer]; [seen] holds one bit per decoded field. */
  constructor(
      seen: Int,
      uuid: String?,
      os: String?,
      osVersion: String?,
      model: String?,
      lang: String?,
      pushToken: String?,
      batteryLevel: Int,
      uiDarkMode: Int,
      appVersion: Int,
      data: NetDeviceData?,
  ) : this(
      kotlin.run {
        // All ten fields are required
        if ((seen and 0x3ff) != 0x3ff) {
          // This runs inside the first argument's block, so Kotlin's left-to-right argument order
          // checks the mask before any !! below. A missing field then raises a
          // MissingFieldException naming it, rather than a NullPointerException.
          throwMissingFieldException(seen, 0x3ff, NewDeviceSerializer.descriptor)
        }
        uuid!!
      },
      os!!,
      osVersion!!,
      model!!,
      lang!!,
      pushToken!!,
      batteryLevel,
      uiDarkMode,
      appVersion,
      data!!,
  )

  /**
   * Sets os to a fixed tag and takes osVersion from the Android release the app is running on.
   */
  constructor(
      uuid: String,
      model: String,
      lang: String,
      pushToken: String,
      batteryLevel: Int,
      uiDarkMode: Int,
      appVersion: Int,
      data: NetDeviceData,
  ) : this(
      uuid,
      "and", // OS identifier
      Build.VERSION.RELEASE, // android os version
      model,
      lang,
      pushToken,
      batteryLevel,
      uiDarkMode,
      appVersion,
      data,
  )
}
