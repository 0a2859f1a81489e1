package app.callback

/**
 * Told once a hide animation has finished and the view is gone (ClusterCircleAnimationListener
 * calls it at the end of the cluster circle's scale-out).
 */
fun interface HideCallback {
    fun onHidden()
}
