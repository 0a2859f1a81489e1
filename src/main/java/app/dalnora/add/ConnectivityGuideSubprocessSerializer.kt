/*
 * Encodes and decodes the ConnectivityGuideSubprocess route as a structure with one field,
 * "selectedProductInfo", following the plugin-generated layout. The descriptor is built once in
 * init. Both serialize and deserialize take the field serializer from the class's childSerializers
 * list and cast it. Deserialize reads element indices until the decoder signals the end, then
 * passes a seen-fields mask and the value to the class constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dalnora.add

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import net.dalnora.app.ui.add.SelectedProductInfo

object ConnectivityGuideSubprocessSerializer : GeneratedSerializer<ConnectivityGuideSubprocess> {
    override val descriptor: SerialDescriptor

    init {
        // The serial name is the full route path, and the element count of 1 must match the single
        // addElement call below.
        val tempDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.app.ui.add.AddDalnoraRoute.ConnectivityGuideSubprocess", this, 1)
        // false marks the element as not optional.
        tempDescriptor.addElement("selectedProductInfo", false)
        descriptor = tempDescriptor
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ConnectivityGuideSubprocess) {
        val descriptor: SerialDescriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // childSerializers holds lazy entries, so .value is read and cast to the concrete field
        // type.
        val serializer = ConnectivityGuideSubprocess.childSerializers[0].value as KSerializer<SelectedProductInfo>
        compositeEncoder.encodeSerializableElement(descriptor, 0, serializer, value.selectedProductInfo)
        compositeEncoder.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ConnectivityGuideSubprocess {
        val descriptor: SerialDescriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serializers = ConnectivityGuideSubprocess.childSerializers
        var selectedProductInfo: SelectedProductInfo? = null
        var readNext = true
        var seenFields = 0
        while (readNext) {
            // -1 is CompositeDecoder.DECODE_DONE, which ends the loop; formats may return indices
            // in any order.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            if (index == -1) {
                readNext = false
            } else if (index == 0) {
                // The value decoded so far is passed back in, so the decoder can use it if the key
                // appears again.
                selectedProductInfo = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    0,
                    serializers[0].value as DeserializationStrategy<SelectedProductInfo?>,
                    selectedProductInfo,
                )
                // Bit 0 marks the field as present. Input without the field leaves the mask at 0
                // and the value null.
                seenFields = 1
            } else {
                // Any index other than 0 fails the whole decode.
                throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The constructor that takes the mask decides what to do when the field is missing.
        return ConnectivityGuideSubprocess(seenFields, selectedProductInfo)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(ConnectivityGuideSubprocess.childSerializers[0].value as KSerializer<*>)
    }
}
