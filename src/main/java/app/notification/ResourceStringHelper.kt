/*
 * Formats a string resource with the Context held by the inherited k0_2 base. The static getString
 * chooses between one and two format arguments from the flag mask.
 */
package app.notification

import android.content.Context
import androidx.compose.foundation.lazy.layout.k0_2

public class ResourceStringHelper(
    context: Context,
) : k0_2(context) {
    public companion object {
        @JvmStatic
        public fun getString(
            resourceStringHelper: ResourceStringHelper,
            text: String,
            resId: Int,
            secondArg: String?,
            hasWearableOption: Int,
        ): String {
            // Bit 4 of the mask selects the two-argument format, bit 8 drops [secondArg].
            val singleArg = (hasWearableOption and 4) == 0
            // For example, a mask of 12 selects the two-argument format with a null first
            // argument, and a mask of 0 passes only text.
            val formatArg = if ((hasWearableOption and 8) != 0) null else secondArg
            return (resourceStringHelper.Y as Context).run {
                if (singleArg) {
                    getString(/* resId = */ resId, /* ...formatArgs = */ text)
                } else {
                    // formatArg comes before text, so the resource's first placeholder gets
                    // formatArg, which may be null, and the second gets text.
                    getString(/* resId = */ resId, /* ...formatArgs = */ formatArg, text)
                }
            }
        }
    }
}
