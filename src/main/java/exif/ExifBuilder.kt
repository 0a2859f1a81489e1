package exif

/**
 * Collects the EXIF tags of a captured image. attributes is the tag map the setters write to;
 * setting a tag to null removes it.
 */
class ExifBuilder {
    val attributes: MutableMap<String, String> = LinkedHashMap()

    fun setAttribute(tag: String, value: String?, attributes: MutableMap<String, String>) {
        if (value == null) {
            attributes.remove(tag)
        } else {
            attributes[tag] = value
        }
    }

    /** Rotation in degrees, written as the EXIF orientation code (0 -> 1, 90 -> 6, 180 -> 3, 270 -> 8). */
    fun setOrientation(degrees: Int) {
        val code = when (((degrees % 360) + 360) % 360) {
            90 -> 6
            180 -> 3
            270 -> 8
            else -> 1
        }
        setAttribute("Orientation", code.toString(), attributes)
    }

    /**
     * Flash state code of a capture (1 unknown, 2 none, 3 ready, 4 fired): unknown writes nothing,
     * fired writes "Flash" 1, the others 0.
     */
    fun setFlashState(state: Int) {
        if (state == 1) {
            return
        }
        setAttribute("Flash", (if (state == 4) 1 else 0).toString(), attributes)
    }
}
