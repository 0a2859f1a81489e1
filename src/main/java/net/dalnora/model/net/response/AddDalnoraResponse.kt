package net.dalnora.model.net.response

import com.google.gson.annotations.Expose

import net.dalnora.model.net.data.NetDalnora

/**
 * dalnora is nullable because Gson leaves it null when the reply omits the key.
 */
data class AddDalnoraResponse(
  @Expose
  public val dalnora: NetDalnora?,
) {
  companion object
}
