/*
 * Pairs an optional map bitmap with a flag that reports an error.
 */
package app.miroza

import graphics.BitmapImage

data class MapImageResult(val mapImageBitmap: BitmapImage?, val hasError: Boolean)
