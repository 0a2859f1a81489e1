package app.util

import android.graphics.Rect
import android.view.View

/** Whether any part of this view (the list footer's "get more" button) is visible on screen now. */
fun View.performIfVisibleRect(): Boolean = getLocalVisibleRect(Rect())
