package com.google.android.material.bottomappbar

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import net.dalnora.app.R

/**
 * One-shot layout listener: on the next layout of the view it removes itself, then does what kind
 * selects with target:
 * 1 runs target, a (View) -> Unit action, with the view;
 * 3 asks the map fragment (R.id.map) of the view's activity for its map, delivered to target, an
 * OnMapReadyCallback.
 */
class a_2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnLayoutChangeListener {

    @Suppress("UNCHECKED_CAST")
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)
        when (kind) {
            1 -> (target as (View) -> Unit).invoke(view)
            3 -> {
                val activity = view.context as FragmentActivity
                // The cast throws ClassCastException if R.id.map is not a SupportMapFragment.
                val mapFragment = activity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
                mapFragment.getMapAsync(target as OnMapReadyCallback)
            }
        }
    }
}
