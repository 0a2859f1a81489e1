/*
 * Navigation route carrying a group id string, encoded and decoded through
 * PartnerProductPickerSerializer.
 */
package app.dalnora.add

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

@Serializable(with = PartnerProductPickerSerializer::class)
data class PartnerProductPicker(val groupId: String) : Route {
    companion object {
        fun serializer(): KSerializer<PartnerProductPicker> = PartnerProductPickerSerializer
    }
}
