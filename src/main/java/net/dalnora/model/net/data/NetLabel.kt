/*
 * Gson maps label JSON into this record, with @SerializedName tying snake_case keys to the
 * properties and @Expose marking each field for Gson setups that skip unexposed ones. Its nested
 * file list, partner and partner face are separate mapped types, and each may be null.
 */
package net.dalnora.model.net.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * JSON mapped label
 */
data class NetLabel(
        @Expose
        val id: Long,
        @Expose
        @SerializedName("user_id")
        val userId: Long,
        @Expose
        @SerializedName("partner_id")
        val partnerId: Long,
        @Expose
        @SerializedName("partner_face_id")
        val partnerFaceId: Long,
        @Expose
        val code: String?,
        @Expose
        val name: String?,
        @Expose
        val lost: String?,
        @Expose
        @SerializedName("tag_id")
        val tagId: Long?,
        @Expose
        @SerializedName("created_at")
        val createdAt: Long,
        @Expose
        val files: List<NetLabelFile>?,
        @Expose
        val partner: NetLabelPartner?,
        @Expose
        @SerializedName("partner_face")
        val partnerFace: NetLabelPartnerFace?
) {
    /**
     * The empty companion object lets extension functions be declared on NetLabel.Companion.
     */
    companion object
}
