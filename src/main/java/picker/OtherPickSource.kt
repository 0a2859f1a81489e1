package picker

/** Picks without a MIME type filter. */
object OtherPickSource : PickerSource
