package net.dalnora.model.net.response

import com.google.gson.annotations.Expose

import net.dalnora.model.net.data.NetDalnora

/**
 * dalnora may be null if the reply lacks it; check before use.
 */
data class GetDalnoraResponse(
  @Expose
  public val dalnora: NetDalnora?,
) {
  companion object
}
