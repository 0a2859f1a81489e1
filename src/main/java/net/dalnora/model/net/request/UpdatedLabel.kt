package net.dalnora.model.net.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * tagId is a nullable Long here, while the dalnora data classes use a non-null Int.
 */
data class UpdatedLabel(
    @Expose
    val id: Long,
    @Expose
    val name: String,
    @Expose
    val lost: String,
    @Expose
    @SerializedName("tag_id")
    val tagId: Long?,
)
