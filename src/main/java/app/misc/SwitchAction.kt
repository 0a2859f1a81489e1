/*
 * Runs one of three actions picked by fixedSize, casting both the argument and the stored target
 * to the types that branch needs. Branch 0 traces a paragraph's selection outline, offsets it by
 * padding and top, and appends it to a PathHolder target. Branch 1 maps the x part of a packed
 * position to an Int and passes it to a callback. Any other value fills a notification builder
 * with an alarm setup that opens the main activity intent and sends a stop broadcast when
 * dismissed. The secondary constructor always selects branch 1.
 */
package app.misc

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Path
import app.check.Preconditions
import app.device2.TypedHolder
import app.dalnora.ui.UiHelpers
import net.dalnora.app.R
import com.google.android.gms.internal.measurement.b5_2
import app.geometry.PackedFloats
import graphics.PathHolder
import net.dalnora.app.ralrinex.StopRalriNexBroadcastReceiver
import no.nordicsemi.android.support.v18.scanner.b_2
import app.notify.NotificationBuilder

/**
 * column and height mean different things per branch: character offsets in branch 0, a divisor and
 * an upper bound in branch 1, and string resource ids for title and text otherwise.
 */
class SwitchAction(
    private val target: Any?,
    private val column: Int,
    private val height: Int,
    private val fixedSize: Int
) :
    Function1<Any?, Unit> {
    constructor(
        column: Int,
        height: Int,
        target: Function1<Int, Unit>
    ) : this(target, column, height, 1)

    // fixedSize selects which of the three actions this instance performs.
    override fun invoke(it: Any?): Unit {
        when (this.fixedSize) {
            0 -> {
                val lastResult = it as RequestPriorityContinuation
                val callback = this.target as PathHolder
                val textView = lastResult.paragraph
                // Both offsets pass through toLocalIndex before the range check, so the check runs
                // against this paragraph's own text length.
                val start = lastResult.toLocalIndex(this.column)
                val end = lastResult.toLocalIndex(this.height)
                val chars = textView.text
                if (start < 0 || start > end || end > chars.length) {
                    Preconditions.failIllegalArgument("start($start) or end($end) is out of range [0..${chars.length}], or start > end!")
                }
                val path = Path()
                val result = textView.textLayout
                result.layout.getSelectionPath(start, end, path)
                val padding = result.topPadding
                // The topPadding shift is skipped when padding is zero or the selection produced
                // an empty path.
                if (padding != 0) {
                    if (!path.isEmpty) {
                        path.offset(0f, padding.toFloat())
                    }
                }
                val value = PathHolder(path)
                val top = lastResult.top
                // Packs x = 0 and y = top as raw float bits into one Long.
                value.translate(PackedFloats(0.0f.toRawBits().toLong() shl 32 or (top.toRawBits().toLong() and 4294967295L)))
                PathHolder.addPath(callback, value)
            }

            1 -> {
                val offset = it as PackedFloats
                val scale = offset.packedValue shr 32
                val derefference = Float.fromBits(scale.toInt())
                // The high 32 bits hold x, which is divided by column and truncated; for example,
                // 250f / 100 = 2.5 gives 2, which b5_2.j receives together with 0 and height.
                val clamped = b5_2.j((derefference / this.column).toInt(), 0, this.height)
                val changeCallback = this.target as Function1<Int, Unit>
                changeCallback(clamped)
            }

            else -> {
                val callback = this.target as TypedHolder
                val builder = it as NotificationBuilder
                val context = callback.Y as Context
                // Tapping the notification launches the main activity intent through this
                // PendingIntent.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    UiHelpers.mainActivityIntent(context),
                    201326592
                )
                val component = ComponentName(context, StopRalriNexBroadcastReceiver::class.java)
                val intent = Intent(null as String?)
                intent.setComponent(component)
                // The explicit component limits delivery to StopRalriNexBroadcastReceiver, which
                // sees action "stop_ring".
                intent.action =
                    "stop_ring"
                // Dismissing the notification fires this broadcast through deleteIntent.
                val deleteIntent = PendingIntent.getBroadcast(context, 0, intent, 201326592)
                val notification = builder.notification
                notification.icon = R.drawable.ic_dalnora_notification
                builder.setTitle(context.getString(this.column))
                val text = context.getString(this.height)
                b_2.t(builder, text)
                builder.setAutoCancel(true)
                // Auto-cancel and the "alarm" category are set on the builder, while the small
                // icon and deleteIntent go straight onto its notification object.
                builder.category = "alarm"
                builder.contentIntent = pendingIntent
                notification.deleteIntent = deleteIntent
            }
        }

    }
}
