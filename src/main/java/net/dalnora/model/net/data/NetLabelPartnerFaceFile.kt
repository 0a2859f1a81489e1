/*
 * Holds three URLs that Gson reads from the JSON keys "1x", "2x" and "3x". Each is null when
 * absent.
 */
package net.dalnora.model.net.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NetLabelPartnerFaceFile(
    @Expose @SerializedName("1x") val url1x: String?,
    @Expose @SerializedName("2x") val url2x: String?,
    @Expose @SerializedName("3x") val url3x: String?
)
