/*
 * Declares a decoder's reads for primitives, inline values, structures and element indices. The
 * one default, decodeSerializableValue, hands this decoder to the deserializer, which then pulls
 * its values through these methods.
 */
package app.serialization

import app.text.keys.SerialDescriptor
import app.update.UpdateResultSource

interface Decoder {
    fun beginStructure(descriptor: SerialDescriptor): TextLayoutState

    fun decodeBoolean(): Boolean
    fun decodeByte(): Byte
    fun decodeChar(): Char
    fun decodeDouble(): Double

    fun decodeElementIndex(descriptor: SerialDescriptor): Int

    fun decodeFloat(): Float
    fun decodeInline(descriptor: SerialDescriptor): Decoder
    fun decodeInt(): Int
    fun decodeLong(): Long
    fun decodeNotNullMark(): Boolean

    fun decodeSerializableValue(deserializer: UpdateResultSource): Any? {
        return deserializer.createResult(this)
    }

    fun decodeShort(): Short
    fun decodeString(): String
}
