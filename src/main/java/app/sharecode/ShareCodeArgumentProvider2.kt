/*
 * Supplies one argument of a ShowNewShareCodeFragment on each call: kind 0 yields the ItemId
 * stored under "item_id", and any other kind yields the ShareCode stored under "share_code".
 */
package app.sharecode

import android.os.Parcelable
import net.dalnora.domain.item.ItemId
import net.dalnora.domain.share.ShareCode

class ShareCodeArgumentProvider2(
    val fragment: ShowNewShareCodeFragment,
    val kind: Int
): () -> Any {
    override fun invoke(): Any = when(kind) {
        // requireArguments throws if the fragment has no arguments. A null result from the lookup
        // fails at the !! with a NullPointerException, so the key must be present.
        0 -> (com.google.android.gms.location.b_2.d0(fragment.requireArguments(), "item_id", ItemId::class.java) as Parcelable?)!! as ItemId
        else -> (com.google.android.gms.location.b_2.d0(fragment.requireArguments(), "share_code", ShareCode::class.java) as Parcelable?)!! as ShareCode
    }
}
