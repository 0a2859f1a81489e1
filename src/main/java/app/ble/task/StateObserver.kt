/*
 * Connects the settings fragment in both directions. Instance 0 is wrapped in a ForwardingObserver
 * on the view model's state and rewrites the bound views on each value. Instances 1 and 2 are
 * switch listeners that each change one bit in a stored dalnora's flags. All instances work on the
 * same fragment, reading its binding and its view model's dalnoraSelection. A render must come
 * after the view exists, since the render branch reads fragment.binding, and a toggle does nothing
 * until dalnoraSelection has been set.
 */
package app.ble.task

import android.view.View
import net.dalnora.app.R
import java.text.DateFormat

/**
 * Index 0 renders view-model state. Index 1 handles the dalnoraSound switch and index 2 handles
 * the inRangePreference switch, each writing one flag bit and saving.
 */
class StateObserver(
    private val fragment: CustomizeDalnoraFragment,
    private val index: Int,
) : (Any?) -> Unit, dn.c_2 {
    /**
     * Routes the dn.c_2 entry point to invoke, so both interfaces run the same code.
     */
    override fun h(p1: Any?): Any? = invoke(p1)

    override fun invoke(state: Any?) {
        when (index) {
            // State is a CustomizeDalnora, a ScreenCloseEvent or null. Null, which is the view
            // model's initial value, leaves every view untouched.
            0 -> (state as TaskOwner?)
                .let {
                    when (it) {
                        is CustomizeDalnora ->
                            it
                                .let {
                                    val displayedSerialNumber = it.displayedSerialNumber
                                    // The firmware-update flag drives both the crucial-information
                                    // header and the firmware update row, so they appear and hide
                                    // together.
                                    val crucialInformationVisible =
                                        it.isFirmwareUpdateAvailable
                                    val tagChangeAllowed =
                                        it.changeTagAllowed
                                    fragment
                                        .binding
                                        .settingSectionHeader
                                        .text =
                                        fragment.getString(
                                            R.string.Option_Settings_Format,
                                            displayedSerialNumber
                                        )
                                    // The name value is written only while the row is visible, so
                                    // a hidden row keeps whatever value it last had.
                                    fragment.binding.namePreference.visibility =
                                        if (it.renameAllowed) View.VISIBLE else View.GONE
                                    if (it.renameAllowed) {
                                        fragment
                                            .binding
                                            .namePreference
                                            .value = it.name
                                    }
                                    fragment
                                        .binding
                                        .changeTag
                                        .apply {
                                            visibility =
                                                if (tagChangeAllowed)
                                                    View.VISIBLE
                                                else
                                                    View.GONE
                                            // The tag label is a string resource id, resolved with
                                            // getString.
                                            if (tagChangeAllowed) {
                                                value =
                                                    (fragment.getString(
                                                        it.tagNameResId
                                                    ))
                                            }
                                        }
                                    fragment
                                        .binding
                                        .removeButton
                                        .title =
                                            fragment.getString(
                                                R.string
                                                        .Customize_RemoveButtonTitle_Format,
                                                displayedSerialNumber
                                            )
                                    // When in-range alerts are supported, the two switches mirror
                                    // the stored values. The labs container and the detail-text
                                    // listener are left as they are, so a labs reveal survives
                                    // re-renders.
                                    if (it.areInRangeAlertsSupported) {
                                        fragment
                                            .binding
                                            .dalnoraSound
                                            .setChecked(it.isInRangeSoundEnabled)
                                        fragment
                                            .binding
                                            .inRangePreference
                                            .setChecked(
                                            it.inRangeNotificationEnabled)
                                    } else {
                                        // Unsupported alerts hide labs and drop the detail-text
                                        // listener, which stops ClickHandler's tap counter; the
                                        // switches are not updated in this branch.
                                        fragment
                                            .binding
                                            .labsContainer
                                            .visibility =
                                            View.GONE
                                        fragment
                                            .binding
                                            .detailText
                                            .setOnClickListener(
                                                null
                                            )
                                    }
                                    fragment
                                        .binding
                                        .crucialInformationSectionHeader
                                        .visibility =
                                        if (
                                            crucialInformationVisible
                                        ) {
                                            View.VISIBLE
                                        } else {
                                            View.GONE
                                        }
                                    fragment
                                        .binding
                                        .firmwareUpdate
                                        .visibility =
                                        crucialInformationVisible.let { if (it) View.VISIBLE else View.GONE }
                                    fragment.Z()
                                    // Builds four lines: product name, activation date in the
                                    // default locale's date format, serial, and firmware revision.
                                    // The hardware version is appended after a space only when
                                    // present, so firmware 1.2 with hardware B gives 1.2 B, and
                                    // with no hardware just 1.2.
                                    val crucialInformation =
                                        "${it.productName}\n${fragment.getString(R.string.Customize_InfoActivated_Format, DateFormat.getDateInstance().format(it.createdDate))}\n${fragment.getString(
                                            R.string.Customize_InfoSerial_Format,
                                            it.displayedSerialNumber
                                        )}\n${fragment.getString(R.string.Customize_InfoFirmwareRevision_Format, "${it.firmwareVersion}${it.hardwareVersion?.let { hw -> " $hw" } ?: ""}")}"
                                    fragment
                                        .binding
                                        .detailText
                                        .text =
                                        crucialInformation
                                }
                        is ScreenCloseEvent -> fragment.activity?.finish()
                        // Other TaskOwner values also change nothing; a value that is not a
                        // TaskOwner fails the cast before this when.
                        null -> Unit
                        else -> Unit
                    }
                }
            // The dalnora is fetched fresh from dalnoraLocationStore by the selection's id, so the
            // write starts from the stored flags. A null selection, a null id or an id the store
            // cannot find saves nothing.
            1 -> (state as Boolean)
                .let { checked ->
                    val viewModel = fragment.viewModel
                    val dalnoraSelection = viewModel.dalnoraSelection
                    if (dalnoraSelection != null) {
                        val store = viewModel.dalnoraLocationStore.store
                        val dalnora = dalnoraSelection.id?.let { store.find(it) }
                        if (dalnora != null) {
                            // Clearing bit 8 first and then setting it only when the switch is off
                            // makes the bit mean off, whatever its prior value, and keeps the
                            // other bits. For example, flags 10 checked gives 10 and not 8 = 2,
                            // and unchecked gives 2 or 8 = 10.
                            dalnora.flags = dalnora.flags and 8.inv()
                            if (!checked) {
                                dalnora.flags = dalnora.flags or 8
                            }
                            store.save(dalnora, true)
                        }
                    }
                }
            else -> (state as Boolean)
                .let { checked ->
                    val viewModel = fragment.viewModel
                    val dalnoraSelection = viewModel.dalnoraSelection
                    if (dalnoraSelection != null) {
                        // Same lookup and guards as above, but against dalnoraSoundStore.
                        val store = viewModel.dalnoraSoundStore.store
                        val dalnora = dalnoraSelection.id?.let { store.find(it) }
                        if (dalnora != null) {
                            // Here bit 2 means on: it is cleared, then set only when checked. So
                            // flags 8 checked gives 8 or 2 = 10, and unchecked gives 10 and not 2
                            // = 8.
                            dalnora.flags = dalnora.flags and 2.inv()
                            if (checked) {
                                dalnora.flags = dalnora.flags or 2
                            }
                            store.save(dalnora, true)
                        }
                    }
                }
        }
    }
}
