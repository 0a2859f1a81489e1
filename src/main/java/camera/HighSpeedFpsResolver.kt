package camera

import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Range
import android.util.Size
import characteristics.CameraCharacteristicsHolder
import streamconfig.StreamConfigurationMapImpl

class HighSpeedFpsResolver(val characteristics: CameraCharacteristicsHolder) {


    /**
     * Returns the high-speed FPS ranges for one or two surfaces of a single size, or null
     * when the sizes differ, there are no or too many surfaces, or no range is available.
     * For two surfaces only fixed ranges (lower == upper) are returned.
     */
    fun findConstrainedRanges(surfaceSizes: List<Size>): Array<Range<Int>>? {
        // Mixed sizes are rejected: [1920x1080, 1280x720] returns null, while the same size given
        // twice passes.
        if (surfaceSizes.size !in 1..2 || surfaceSizes.distinct().size != 1) {
            return null
        }
        val ranges = getHighSpeedRanges(surfaceSizes[0]).takeIf { it.isNotEmpty() } ?: return null
        if (surfaceSizes.size != 2)
            return ranges.toTypedArray()

        // Two surfaces keep only fixed ranges, so [120,120] stays and [30,120] is dropped; this
        // can return an empty array rather than null.
        return ranges.filter { it.lower == it.upper }.toTypedArray()
    }

    /**
     * Any exception, including one for a size without high-speed support, yields an empty list
     * instead of propagating.
     */
    fun getHighSpeedRanges(size: Size): List<Range<Int>> =
        runCatching {
            ((characteristics.streamConfigurationMap().impl as StreamConfigurationMapImpl).map as StreamConfigurationMap)
                .getHighSpeedVideoFpsRangesFor(size)
        }.getOrNull()
            ?.toList() ?: emptyList()


    companion object {
        @JvmField
        val HIGH_SPEED_FPS_RANGE: Range<Int> = Range(120, 120)

        /** Returns the elements that are contained in every list. */
        @JvmStatic
        fun <T> List<List<T>>.intersectLists(): List<T> {
            if (this.isEmpty()) {
                return emptyList()
            }

            // Order and duplicates follow the first list: [[1,2,2,3],[2,3]] gives [2,2,3].
            val result = this[0].toMutableList()
            this.slice(1 until this.size).forEach {
                result.retainAll(it)
            }
            return result
        }
    }

    // Sizes that support high-speed recording
    val primaryLazy by lazy {
        ((characteristics.streamConfigurationMap().impl as StreamConfigurationMapImpl).map as StreamConfigurationMap)
            .highSpeedVideoSizes.toList()
    }

    // All high-speed FPS ranges of the camera
    val secondaryLazy by lazy {
        ((characteristics.streamConfigurationMap().impl as StreamConfigurationMapImpl).map as StreamConfigurationMap)
            .highSpeedVideoFpsRanges.toList()
    }

    // Whether the fixed 120 FPS range is offered
    val tertiaryLazy by lazy { secondaryLazy.contains(HIGH_SPEED_FPS_RANGE) }

}
