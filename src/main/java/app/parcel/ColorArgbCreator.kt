/*
 * Rebuilds ColorArgb values from a Parcel by reading one int, and creates null-filled arrays of
 * the requested size.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import net.dalnora.app.ui.common.ColorArgb

internal class ColorArgbCreator : Parcelable.Creator<ColorArgb> {
    override fun createFromParcel(parcel: Parcel): ColorArgb = ColorArgb(parcel.readInt())
    override fun newArray(size: Int): Array<ColorArgb?> = arrayOfNulls(size)
}
