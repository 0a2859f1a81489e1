/*
 * Converts NewDevice to and from a kotlinx.serialization format as a structure of ten elements.
 * The descriptor fixes each element's index and wire name. Serialize, deserialize and
 * childSerializers all follow that same index order, so adding or moving a field means changing
 * all of them together, plus the mask in NewDevice. Decoding accepts values in any order and hands
 * them, with a bitmask of which ones were seen, to NewDevice's checking constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.device

import app.net.model.NetDeviceData
import app.net.model.NetDeviceDataSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object NewDeviceSerializer : GeneratedSerializer<NewDevice> {
  override val descriptor: SerialDescriptor
  init {
    // The element count of ten must match the addElement calls below and the 0x3ff mask in
    // NewDevice.
    val serialDesc = PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.common.NewDevice", NewDeviceSerializer, 10)
    // Wire names are snake_case while the properties are camelCase, and false marks every element
    // as required.
    serialDesc.addElement("uuid", false)
    serialDesc.addElement("os", false)
    serialDesc.addElement("os_version", false)
    serialDesc.addElement("model", false)
    serialDesc.addElement("lang", false)
    serialDesc.addElement("push_token", false)
    serialDesc.addElement("battery_level", false)
    serialDesc.addElement("ui_dark_mode", false)
    serialDesc.addElement("app_version", false)
    serialDesc.addElement("data", false)
    descriptor = serialDesc
  }

  override fun serialize(encoder: Encoder, value: NewDevice) {
    val serialDesc = descriptor
    val output = encoder.beginStructure(serialDesc)
    // Every element is written, in index order, with no defaults skipped.
    output.encodeStringElement(serialDesc, 0, value.uuid)
    output.encodeStringElement(serialDesc, 1, value.os)
    output.encodeStringElement(serialDesc, 2, value.osVersion)
    output.encodeStringElement(serialDesc, 3, value.model)
    output.encodeStringElement(serialDesc, 4, value.lang)
    output.encodeStringElement(serialDesc, 5, value.pushToken)
    output.encodeIntElement(serialDesc, 6, value.batteryLevel)
    output.encodeIntElement(serialDesc, 7, value.uiDarkMode)
    output.encodeIntElement(serialDesc, 8, value.appVersion)
    output.encodeSerializableElement(serialDesc, 9, NetDeviceDataSerializer, value.data)
    output.endStructure(serialDesc)
  }

  override fun deserialize(decoder: Decoder): NewDevice {
    val serialDesc = descriptor
    val input = decoder.beginStructure(serialDesc)
    var uuid: String? = null
    var os: String? = null
    var osVersion: String? = null
    var model: String? = null
    var lang: String? = null
    var pushToken: String? = null
    // The Int fields start at 0, so a missing one cannot be told apart by its value, and only the
    // seen mask catches it.
    var batteryLevel = 0
    var uiDarkMode = 0
    var appVersion = 0
    var data: NetDeviceData? = null
    // One bit per decoded element index
    var seen = 0
    loop@while (true) {
      // A format may return indices in any order, and -1 means the structure is finished.
      val index = input.decodeElementIndex(serialDesc)
      when (index) {
        -1 -> break@loop
        0 -> {
          uuid = input.decodeStringElement(serialDesc, 0)
          // Each case sets bit 1 shl index. A repeated key overwrites the value and leaves the bit
          // set, so the last value wins.
          seen = seen or 0b00000000000000000000000000000001
        }
        1 -> {
          os = input.decodeStringElement(serialDesc, 1)
          seen = seen or 0b00000000000000000000000000000010
        }
        2 -> {
          osVersion = input.decodeStringElement(serialDesc, 2)
          seen = seen or 0b00000000000000000000000000000100
        }
        3 -> {
          model = input.decodeStringElement(serialDesc, 3)
          seen = seen or 0b00000000000000000000000000001000
        }
        4 -> {
          lang = input.decodeStringElement(serialDesc, 4)
          seen = seen or 0b00000000000000000000000000010000
        }
        5 -> {
          pushToken = input.decodeStringElement(serialDesc, 5)
          seen = seen or 0b00000000000000000000000000100000
        }
        6 -> {
          batteryLevel = input.decodeIntElement(serialDesc, 6)
          seen = seen or 0b00000000000000000000000001000000
        }
        7 -> {
          uiDarkMode = input.decodeIntElement(serialDesc, 7)
          seen = seen or 0b00000000000000000000000010000000
        }
        8 -> {
          appVersion = input.decodeIntElement(serialDesc, 8)
          seen = seen or 0b00000000000000000000000100000000
        }
        9 -> {
          // The earlier value is passed in, so the decoder has it if the data key repeats.
          data = input.decodeSerializableElement(serialDesc, 9, NetDeviceDataSerializer, data)
          seen = seen or 0b00000000000000000000001000000000
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // The structure is closed before validation, so a missing field is reported by NewDevice's
    // constructor. For example, if only uuid and os arrived, seen is 0b11, which masked with 0x3ff
    // gives 3, not 0x3ff, so the constructor throws.
    input.endStructure(serialDesc)
    return NewDevice(seen, uuid, os, osVersion, model, lang, pushToken, batteryLevel, uiDarkMode, appVersion, data)
  }

  /**
   * Lists the element serializers in the same index order as the descriptor.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    String.serializer(),
    String.serializer(),
    String.serializer(),
    String.serializer(),
    String.serializer(),
    Int.serializer(),
    Int.serializer(),
    Int.serializer(),
    NetDeviceDataSerializer
  )
}
