/*
 * Reads one required parcelable from the fragment's arguments bundle: the DalnoraId stored under
 * "dalnora_id" or the DalnoraSettingsOpenFrom stored under "dalnora_settings_open_from".
 * ChooseTagFragment passes one instance of each kind to j1_2.B for its dalnoraId and
 * dalnoraSettingsOpenFrom properties, and reads both values in onViewCreated.
 */
package app.viewmodel.dalnora

import android.os.Parcelable
import com.google.android.gms.location.b_2
import app.ui.func.ThunkFunction
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import net.dalnora.domain.dalnora.DalnoraId

internal class ArgumentReader(fragment: ChooseTagFragment, val kind: Int) :
    ThunkFunction<Parcelable> {

    val fragment: ChooseTagFragment

    init {
        this.fragment = fragment
    }

    // kind 0 reads the device id argument, any other kind the open-from argument
    override fun invoke(): Parcelable {
        val fragment = this.fragment
        return when (this.kind) {
            0 -> {
                // requireArguments() throws if the fragment has no arguments, and the !! below
                // throws a NullPointerException when the key is absent, so opening the screen
                // needs both keys set.
                val parcelable = b_2.d0(
                    fragment.requireArguments(),
                    "dalnora_id",
                    DalnoraId::class.java
                ) as Parcelable?
                parcelable!! as DalnoraId
            }
            else -> {
                val parcelable = b_2.d0(
                    fragment.requireArguments(),
                    "dalnora_settings_open_from",
                    DalnoraSettingsOpenFrom::class.java
                ) as Parcelable?
                parcelable!! as DalnoraSettingsOpenFrom
            }
        }
    }
}
