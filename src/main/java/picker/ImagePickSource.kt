package picker

/** Picks from images only (the image MIME type). */
object ImagePickSource : PickerSource
