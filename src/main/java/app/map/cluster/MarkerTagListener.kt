/*
 * Reacts to tags from map markers in one of two modes fixed at construction. In mode 0, a marker
 * id is passed to the owner's click callback if the owner still lists it, and otherwise a toast
 * reports it. Any other mode reads the tag as a Boolean that switches the owner's marker layer.
 */
package app.map.cluster

import android.widget.Toast
import net.dalnora.app.R
import net.dalnora.domain.dalnora.DalnoraId

class MarkerTagListener(
  val owner: ClusterMapController,
  val mode: Int,
) : (Any) -> Unit {

  override fun invoke(tag: Any) {
    when (mode) {
      0 -> {
        // Tags of any other type are ignored in mode 0.
        if (tag is MapViewMarkerId) {
          val foundIndex = owner.markerItems.indexOfFirst {
            it.markerId == tag
          }
          if (foundIndex != -1) {
            owner.animateClusterVisibility(null)
            owner.onMarkerClickCallback.invoke(tag)
          } else {
            // The toast names the marker kind by whether the tag's inner id is a DalnoraId.
            val name = if (tag.markerId is DalnoraId) {
              R.string.dalnora
            } else {
              R.string.DalnoraView_StatusCurrentDevice
            }

            Toast.makeText(
              owner.activity,
              owner.activity.getString(
                R.string.ActionSheet_ShareRevoked_Message_SingleFormat,
                owner.activity.getString(name),
              ),
              Toast.LENGTH_SHORT
            ).show()
          }
        }
      }
      else -> {
        // A tag that is not a Boolean throws ClassCastException here, and a null markerLayer makes
        // the assignment a no-op.
        val value = tag as Boolean
        // The layer is enabled only while the flag is off
        owner.markerLayer?.enabled = !value
      }
    }
  }
}
