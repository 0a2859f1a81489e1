package net.dalnora.model.net.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * JSON mapped label partner face
 */
data class NetLabelPartnerFace(
    @Expose val id: Long,
    @Expose @SerializedName("partner_id") val partnerId: Long,
    @Expose @SerializedName("tags_enabled") val tagsEnabled: Int,
    @Expose @SerializedName("custom_default_tag") val customDefaultTag: Int,
    @Expose val files: NetLabelPartnerFaceFiles?
)
