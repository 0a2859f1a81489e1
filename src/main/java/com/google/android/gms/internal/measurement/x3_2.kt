package com.google.android.gms.internal.measurement

import android.location.Location
import android.os.SystemClock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds

/**
 * A base class with no state of its own, shared by small value types (scan failures, back-handler
 * infos, request callbacks), and a set of static helpers for tracing, locations and camera
 * targets.
 */
abstract class x3_2 {
    companion object {
        /** Longest section name the system tracer accepts. */
        private const val MAX_TRACE_LABEL_LENGTH = 127

        /** Camera effect targets, as bits of a target mask. */
        private const val TARGET_PREVIEW = 1
        private const val TARGET_VIDEO_CAPTURE = 2
        private const val TARGET_IMAGE_CAPTURE = 4

        /** How old [location] is: the time from its fix to now, on the elapsed-realtime clock. */
        @JvmStatic
        fun e(location: Location): Duration =
            (SystemClock.elapsedRealtimeNanos() - location.elapsedRealtimeNanos).nanoseconds

        /** [label] cut to the longest trace section name the system accepts. */
        @JvmStatic
        fun N(label: String): String =
            if (label.length <= MAX_TRACE_LABEL_LENGTH) label else label.substring(0, MAX_TRACE_LABEL_LENGTH)

        /** Whether app tracing is on, so trace sections are worth their labels. */
        @JvmStatic
        fun y(): Boolean = androidx.tracing.Trace.isEnabled()

        /**
         * Checks that [priority] is one of the location request priorities: high accuracy (100),
         * balanced (102), low power (104) or passive (105).
         */
        @JvmStatic
        fun O(priority: Int) {
            require(priority == 100 || priority == 102 || priority == 104 || priority == 105) {
                "priority $priority must be a Priority.PRIORITY_* constant"
            }
        }

        /** The names of the camera targets set in [targets], joined by "|", such as "PREVIEW|VIDEO_CAPTURE". */
        @JvmStatic
        fun u(targets: Int): String {
            val names = ArrayList<String>()
            if (targets and TARGET_PREVIEW != 0) {
                names.add("PREVIEW")
            }
            if (targets and TARGET_VIDEO_CAPTURE != 0) {
                names.add("VIDEO_CAPTURE")
            }
            if (targets and TARGET_IMAGE_CAPTURE != 0) {
                names.add("IMAGE_CAPTURE")
            }
            return names.joinToString("|")
        }
    }
}
