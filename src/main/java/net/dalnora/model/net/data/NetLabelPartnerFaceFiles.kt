package net.dalnora.model.net.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * JSON mapped label partner face files
 */
data class NetLabelPartnerFaceFiles(
    @Expose
    @SerializedName("default_tag_logo")
    val defaultTagLogo: NetLabelPartnerFaceFile?,
    @Expose
    @SerializedName("default_tag_image")
    val defaultTagImage: NetLabelPartnerFaceFile?
)
