/*
 * Converts DalnoraToAdd to and from any kotlinx.serialization format as a structure of three
 * required elements: serialNumber, productId and colorId. Each element goes through its own
 * serializer. serialize writes the elements in index order. deserialize accepts them in whatever
 * order the decoder reports and records each one in a bit mask. The file-level suppression lets it
 * call library members that Kotlin would otherwise reject as not visible, such as
 * throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dalnora.add

import app.model5.DalnoraColorId
import app.model5.DalnoraColorIdSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import product.ProductIdSerializer
import app.dalnora.entity.SerialNumber
import product.SerialNumberSerializer

object DalnoraToAddSerializer : GeneratedSerializer<DalnoraToAdd> {
    /**
     * The serial name is a fixed string, independent of the Kotlin package. The false flags make
     * every element required. Indices 0 to 2 follow the order of these calls and must match the
     * indices used in serialize and deserialize.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.app.ui.add.DalnoraToAdd", this, 3).apply {
        addElement("serialNumber",false)
        addElement("productId",false)
        addElement("colorId",false)
    }

    public override fun serialize(encoder: Encoder, value: DalnoraToAdd): Unit {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(descriptor,0,SerialNumberSerializer,value.serialNumber)
        compositeEncoder.encodeSerializableElement(descriptor,1,ProductIdSerializer,value.productId)
        compositeEncoder.encodeSerializableElement(descriptor,2,DalnoraColorIdSerializer,value.colorId)
        compositeEncoder.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): DalnoraToAdd {
        var serialNumber: SerialNumber? = null
        var productId: DalnoraProductId? = null
        var colorId: DalnoraColorId? = null
        var flag: Boolean = true
        // Bit mask of the elements seen: bit 0 is serialNumber, bit 1 is productId and bit 2 is
        // colorId.
        var index: Int = 0
        val compositeDecoder = decoder.beginStructure(descriptor)
        while(flag) {
            val elementIndex = compositeDecoder.decodeElementIndex(descriptor)
            when(elementIndex) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    serialNumber = compositeDecoder.decodeSerializableElement(descriptor,0,SerialNumberSerializer,serialNumber)
                    index = index or 0b00000001
                }
                1 -> {
                    productId = compositeDecoder.decodeSerializableElement(descriptor,1,ProductIdSerializer,productId)
                    index = index or 0b00000010
                }
                2 -> {
                    colorId = compositeDecoder.decodeSerializableElement(descriptor,2,DalnoraColorIdSerializer,colorId)
                    index = index or 0b00000100
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // every element is required
        if ((index and 0b00000111) != 0b00000111) throwMissingFieldException(index, 0b00000111, descriptor)
        return DalnoraToAdd(serialNumber!!, productId!!, colorId!!)
    }

    /**
     * The descriptor is handed this object and reads its element descriptors from this array, so
     * the order must follow the addElement calls.
     */
    public override fun childSerializers() : Array<KSerializer<*>> = arrayOf<KSerializer<*>>(SerialNumberSerializer, ProductIdSerializer, DalnoraColorIdSerializer)
}
