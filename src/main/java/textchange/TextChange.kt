package textchange

/**
 * One change to a text: the range start..end now stands where originalStart..originalEnd stood in
 * the original text.
 */
class TextChange(
    var start: Int,
    var end: Int,
    var originalStart: Int,
    var originalEnd: Int,
)
