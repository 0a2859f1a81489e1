/*
 * Wraps a lookup reply whose optional result carries color and face ids, read from snake_case
 * keys, plus a secret that may be null.
 */
package net.dalnora.model.net.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DalnoraLookupResponse(
  @Expose
  public val result: Result?,
) {
  public data class Result(
    @Expose
    @SerializedName("color_id")
    public val colorId: Int,
    @Expose
    @SerializedName("face_id")
    public val faceId: Int,
    @Expose
    public val secret: String?,
  )

  companion object
}
