package rangeanimation

/** Told the height in pixels of a range animation's composition once it is loaded. */
fun interface HeightListener {
    fun onHeight(height: Int)
}
