/*
 * Gson-mapped renewal record: a required version plus four nullable numeric fields read from
 * snake_case keys. Each of those fields stays null when the JSON omits it.
 */
package net.dalnora.model.net.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NetRenewal(
    @Expose
    val version: Long,
    @Expose
    @SerializedName("eligible_at")
    val eligibleAt: Long?,
    @Expose
    @SerializedName("renewed_at")
    val renewedAt: Long?,
    @Expose
    @SerializedName("replaced_at")
    val replacedAt: Long?,
    @Expose
    @SerializedName("replaced_with")
    val replacedWith: Long?
)
