package com.google.android.gms.internal.measurement

import android.location.Location
import android.os.SystemClock
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.model5.DalnoraColor
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import bx.HlvPacket
import net.dalnora.ble.dalnora.communication.hlv.HlvParseException
import kotlin.time.Duration
import kotlin.reflect.KClass
import kotlin.time.Duration.Companion.nanoseconds

/**
 * A base class with no state of its own, shared by small value types (scan failures, back-handler
 * infos, request callbacks), and a set of static helpers for tracing, locations, camera targets
 * and the tracker's handle-length-value (HLV) records, plus the tag colour as a colour int, the
 * list divider and the pairing success mark.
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
    
        /** [packet] as it goes on the wire: its handle byte, the length of its data, then the data. */
        @JvmStatic
        fun I(packet: HlvPacket): ByteArray {
            val data = packet.data
            val out = ByteArray(data.size + 2)
            out[0] = packet.handle
            out[1] = data.size.toByte()
            System.arraycopy(data, 0, out, 2, data.size)
            return out
        }

        /** [packets] encoded one after another, each as [I] writes it. */
        @JvmStatic
        fun J(packets: List<HlvPacket>): ByteArray {
            var size = 0
            for (packet in packets) {
                size += packet.data.size + 2
            }
            val out = ByteArray(size)
            var position = 0
            for (packet in packets) {
                val encoded = I(packet)
                System.arraycopy(encoded, 0, out, position, encoded.size)
                position += encoded.size
            }
            return out
        }

        /**
         * The HLV records in [bytes], in order: each is a handle byte, a length byte (unsigned)
         * and that many data bytes. A record cut short fails with [HlvParseException].
         */
        @JvmStatic
        fun A(bytes: ByteArray): List<HlvPacket> {
            val packets = ArrayList<HlvPacket>()
            try {
                var position = 0
                while (position < bytes.size) {
                    val handle = bytes[position]
                    val length = bytes[position + 1].toInt() and 0xff
                    val start = position + 2
                    // copyOfRange fails with IndexOutOfBoundsException when the record runs past the end.
                    packets.add(HlvPacket(handle, bytes.copyOfRange(start, start + length)))
                    position = start + length
                }
            } catch (e: IndexOutOfBoundsException) {
                throw HlvParseException(bytes, e)
            }
            return packets
        }
    
        /** Whether [destination] is the destination of the serializable route class [route]. */
        @JvmStatic
        fun x(destination: NavDestination, route: KClass<*>): Boolean {
            @Suppress("UNCHECKED_CAST")
            return destination.hasRoute(route as KClass<Any>)
        }

        /** [destination] and then each graph that holds it, up to the root graph. */
        @JvmStatic
        fun t(destination: NavDestination): Sequence<NavDestination> = destination.hierarchy
    
        /** Length of the success mark's drawing animation, in milliseconds. */
        private const val SUCCESS_MARK_MILLIS = 400

        /**
         * [color] as an ARGB colour int for views and notifications. A stored value without alpha
         * bits (0xRRGGBB) is taken as opaque.
         */
        @JvmStatic
        fun p(color: DalnoraColor): Int {
            val argb = color.rgb.toInt()
            return if ((color.rgb ushr 24) and 0xffL == 0L) argb or 0xff000000.toInt() else argb
        }

        /**
         * A full-width horizontal divider line of [thickness] dp in [color] (a packed Compose
         * colour), drawn into the running composition of [composer]; a null [modifier] is the
         * empty one.
         */
        @JvmStatic
        fun c(modifier: Modifier?, thickness: Float, color: Long, composer: androidx.compose.runtime.s, changed: Int) {
            val content: @Composable () -> Unit = {
                HorizontalDivider(modifier ?: Modifier, thickness.dp, Color(color.toULong()))
            }
            // A composable lambda runs as a function of the runtime's composer and the changed flags.
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit).invoke(composer.composer, changed)
        }

        /**
         * The success mark shown in the pairing ring: a check mark in [color] that draws itself
         * once, stroke by stroke; [onAnimationEnded] is called when it is complete.
         */
        @JvmStatic
        @Composable
        fun a(color: Color, onAnimationEnded: () -> Unit, modifier: Modifier) {
            val progress = remember { Animatable(0f) }
            val onEnded = rememberUpdatedState(onAnimationEnded)
            LaunchedEffect(Unit) {
                progress.animateTo(1f, tween(SUCCESS_MARK_MILLIS))
                onEnded.value.invoke()
            }
            Canvas(modifier.size(48.dp)) {
                val w = size.width
                val h = size.height
                val mark = Path().apply {
                    moveTo(w * 0.22f, h * 0.52f)
                    lineTo(w * 0.42f, h * 0.72f)
                    lineTo(w * 0.78f, h * 0.32f)
                }
                val measure = PathMeasure()
                measure.setPath(mark, false)
                val drawn = Path()
                measure.getSegment(0f, measure.length * progress.value, drawn, true)
                drawPath(
                    drawn,
                    color,
                    style = Stroke(width = w * 0.08f, cap = StrokeCap.Round, join = StrokeJoin.Round),
                )
            }
        }
    }
}
