package picker

/** Where the user picks a picture from: the image picker, or any other content source. */
sealed interface PickerSource
