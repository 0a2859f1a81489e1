package app.serialization

import app.text.keys.SerialDescriptor

/**
 * What Decoder.beginStructure hands back: the reader of one structure's elements, which are
 * visited by index until decodeElementIndex reports the end, after which endStructure closes the
 * structure.
 */
interface TextLayoutState {
    fun decodeElementIndex(descriptor: SerialDescriptor): Int

    fun endStructure(descriptor: SerialDescriptor)
}
