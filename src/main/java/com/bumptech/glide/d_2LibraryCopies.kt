// Copies of library internals that no code of the program calls, moved out of d_2; left out of the build.
// Moved unchanged from com/bumptech/glide/d_2.kt (companion of d_2): L (record -> proto builder copy), k (androidx.credentials
// Credential.createFrom), l / m (Compose Constraints fitPrioritizingHeight / fitPrioritizingWidth), c (okhttp TaskLogger.log; its only
// caller is task.runner.TaskRunnable kind 5, okhttp's TaskRunner runnable, which no file constructs).
package com.bumptech.glide

import android.os.Bundle
import app.credentials.FrameworkClassParsingException
import org.json.JSONObject
import proto.EventRecordBuilder
import api.dto.EventRecord
import java.util.logging.Logger

object d_2LibraryCopies {
        @JvmStatic
        fun L(record: EventRecord, builder: EventRecordBuilder) {
            val pair = record.source
            builder.primary = pair.primary
            builder.secondary = pair.secondary
            builder.kind = record.kind
            builder.startValue = record.startValue.toInt()
            builder.endValue = record.endValue.toInt()
            builder.extra = record.extra
        }

        @JvmStatic
        fun k(
            type: String,
            data: Bundle,
        ): w6.c_2 {
            try {
                when (type) {
                    "android.credentials.TYPE_PASSWORD_CREDENTIAL" -> return w6.d_2(data)
                    "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL" -> {
                        try {
                            val responseJson = data.getString("androidx.credentials.BUNDLE_KEY_REGISTRATION_RESPONSE_JSON")!!
                            return w6.h_2(responseJson, data)
                        } catch (e: Exception) {
                            throw FrameworkClassParsingException()
                        }
                    }

                    "androidx.credentials.TYPE_DIGITAL_CREDENTIAL" -> {
                        try {
                            val responseJson = data.getString("androidx.credentials.BUNDLE_KEY_RESPONSE_JSON")!!
                            val bundle = Bundle()
                            bundle.putString("androidx.credentials.BUNDLE_KEY_RESPONSE_JSON", responseJson)
                            val credential = w6.d_2("androidx.credentials.TYPE_DIGITAL_CREDENTIAL", bundle)
                            if (responseJson.length != 0) {
                                try {
                                    JSONObject(responseJson)
                                    return credential
                                } catch (e: Exception) {
                                }
                            }
                            // This is caught just below and turned into FrameworkClassParsingException, so
                            // invalid JSON falls back to a custom credential.
                            throw IllegalArgumentException("responseJson must not be empty, and must be a valid JSON")
                        } catch (e: Exception) {
                            throw FrameworkClassParsingException()
                        }
                    }

                    else -> throw FrameworkClassParsingException()
                }
            } catch (e: FrameworkClassParsingException) {
                // Anything that cannot be parsed falls back to a custom credential.
                val credential = w6.d_2(type, data)
                // The fallback credential is built before the empty type is rejected, so an empty type
                // always throws here.
                if (type.length <= 0) {
                    throw IllegalArgumentException("type should not be empty")
                }
                return credential
            }
        }

        @JvmStatic
        fun l(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            // Width and height share a limited number of bits, so a larger height leaves less room for
            // width. Heights are first clamped to 262142, and Int.MAX_VALUE stays unbounded.
            var widthLimit = 262142
            val boundedMinHeight = Math.min(minHeight, 262142)
            val boundedMaxHeight = if (maxHeight == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxHeight, 262142)
            // An unbounded max height falls back to the min height for choosing the width limit. Example:
            // heightSize 10000 gives width limit 65534, 40000 gives 32766, and 70000 gives 8190.
            val heightSize = if (boundedMaxHeight == Int.MAX_VALUE) boundedMinHeight else boundedMaxHeight
            if (heightSize >= 8191) {
                if (heightSize < 32767) {
                    widthLimit = 65534
                } else if (heightSize < 65535) {
                    widthLimit = 32766
                } else {
                    if (heightSize >= 262143) {
                        p5.b_2.l(heightSize)
                    }
                    widthLimit = 8190
                }
            }
            val boundedMaxWidth = if (maxWidth != Int.MAX_VALUE) Math.min(widthLimit, maxWidth) else Int.MAX_VALUE
            return p5.b_2.a(Math.min(widthLimit, minWidth), boundedMaxWidth, boundedMinHeight, boundedMaxHeight)
        }

        @JvmStatic
        fun m(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            // This mirrors l with the axes swapped: width is clamped to 262142, and its size picks the
            // height limit.
            var heightLimit = 262142
            val boundedMinWidth = Math.min(minWidth, 262142)
            val boundedMaxWidth = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxWidth, 262142)
            val widthSize = if (boundedMaxWidth == Int.MAX_VALUE) boundedMinWidth else boundedMaxWidth
            if (widthSize >= 8191) {
                if (widthSize < 32767) {
                    heightLimit = 65534
                } else if (widthSize < 65535) {
                    heightLimit = 32766
                } else {
                    if (widthSize >= 262143) {
                        p5.b_2.l(widthSize)
                    }
                    heightLimit = 8190
                }
            }
            val boundedMaxHeight = if (maxHeight != Int.MAX_VALUE) Math.min(heightLimit, maxHeight) else Int.MAX_VALUE
            return p5.b_2.a(boundedMinWidth, boundedMaxWidth, Math.min(heightLimit, minHeight), boundedMaxHeight)
        }

        @JvmStatic
        fun c(
            logger: Logger,
            task: k60.a_2,
            queue: k60.c_2,
            message: String,
        ) {
            // The message is left-aligned in 22 characters so the task column lines up across log lines.
            logger.fine(
                "${queue.b} ${String.format("%-22s", message)}: ${task.a}"
            )
        }
}
