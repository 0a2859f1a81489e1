/*
 * Declares an encoder's calls for ending a structure and writing elements. By default every
 * element is encoded unless an implementation overrides shouldEncodeElement.
 */
package app.serialization

import app.text.keys.SerialDescriptor
import app.update.AppUpdateListener

interface Encoder {
    fun endStructure(descriptor: SerialDescriptor)

    fun encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: AppUpdateListener,
        value: Any?,
    )

    fun shouldEncodeElement(descriptor: SerialDescriptor): Boolean {
        return true
    }
}
