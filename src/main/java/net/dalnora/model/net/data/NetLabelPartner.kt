package net.dalnora.model.net.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * JSON mapped label partner
 */
data class NetLabelPartner(
    @Expose val id: Long,
    @Expose @SerializedName("name") val name: String?
)
