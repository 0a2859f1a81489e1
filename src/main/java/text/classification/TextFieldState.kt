package text.classification

/**
 * State kept between key-driven cursor moves of a text field. cachedX holds the x of the cursor
 * from the first of a run of up/down moves, so repeated vertical moves keep the same column;
 * horizontal moves reset it to null.
 */
class TextFieldState {
    var cachedX: Float? = null
}
