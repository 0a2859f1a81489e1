/*
 * Row of two map buttons inflated into a LinearLayout, each given a MapControlClickListener built
 * from this view and its own index: 0 for the view-type button, 1 for zoom-and-extend.
 */
package net.dalnora.app.ui.mainscreen.component.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import net.dalnora.app.databinding.ViewMapControlsBinding
import app.map.cluster.ClusterMarker
import app.map.cluster.MapControlClickListener

class MapControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    internal val binding: ViewMapControlsBinding =
        ViewMapControlsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Starts null, and this class never assigns it.
     */
    var callback: ClusterMarker? = null

    init {
        binding.buttonMapViewType.setOnClickListener(MapControlClickListener(this, 0))
        binding.buttonMapZoomAndExtend.setOnClickListener(MapControlClickListener(this, 1))
    }
}
