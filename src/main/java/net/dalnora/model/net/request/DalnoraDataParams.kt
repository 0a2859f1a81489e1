package net.dalnora.model.net.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Nested "data" object of DalnoraParams, with the same fields and keys as UpdatedDalnoraData.
 */
data class DalnoraDataParams(
    @Expose
    @SerializedName("tag_id")
    val tagId: Int,
    @Expose
    val name: String,
    @Expose
    val options: Int,
    @Expose
    val theft: Int,
    @Expose
    val lost: String
)
