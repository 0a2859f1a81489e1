package app.maps.compose

/**
 * Listener for a completed code in a ShareCodeInputView. The only caller passes kind 8, for the
 * display-only share code view of a newly created code, where a completed code needs no action.
 */
class ShareCodeInputListener(val kind: Int) : (String) -> Unit {
    override fun invoke(shareCode: String) {
    }
}
