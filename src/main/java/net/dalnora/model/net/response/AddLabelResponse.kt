/*
 * Holds the label from an add-label reply; null when the key is absent.
 */
package net.dalnora.model.net.response

import com.google.gson.annotations.Expose

import net.dalnora.model.net.data.NetLabel

data class AddLabelResponse(
  @Expose
  public val label: NetLabel?,
) {
  companion object
}
