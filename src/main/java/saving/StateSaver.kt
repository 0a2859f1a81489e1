package saving

import androidx.compose.runtime.saveable.Saver

/** Saves a remembered value to a bundle-storable form and restores it. */
typealias StateSaver = Saver<Any, Any>
