package draganddrop

import android.view.DragEvent

/** One event of a drag and drop session, as the platform reported it. */
class DragEventData(val dragEvent: DragEvent)
