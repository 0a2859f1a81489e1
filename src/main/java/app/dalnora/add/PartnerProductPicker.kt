package app.dalnora.add

import kotlinx.serialization.Serializable

@Serializable(with = PartnerProductPickerSerializer::class)
data class PartnerProductPicker(val groupId: String) : Route
