package net.dalnora.model.net.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Nested data of UpdatedDalnora, with the same fields and keys as DalnoraDataParams.
 */
data class UpdatedDalnoraData(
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
