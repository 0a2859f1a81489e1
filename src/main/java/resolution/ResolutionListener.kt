package resolution

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener

/**
 * Runs [resolution] when a Play services task fails or is cancelled, so those outcomes end the
 * same way as success does.
 */
class ResolutionListener(
    val resolution: () -> Any?,
) : OnFailureListener, OnCanceledListener {
    override fun onFailure(exception: Exception) {
        resolution()
    }

    override fun onCanceled() {
        resolution()
    }
}
