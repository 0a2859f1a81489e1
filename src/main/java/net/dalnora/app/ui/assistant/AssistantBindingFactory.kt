/*
 * Produces one of four values tied to an AssistantActivity, chosen by the integer kind fixed at
 * construction, each time invoke is called. For kind 0 it inflates the assistant layout and walks
 * the new view tree top-down: first the screen root, then the connectivity section, then each of
 * its three rows, looking up child views by id. It packs each row's views into its own row
 * binding, groups the rows into a connectivity binding, and finally builds the screen binding from
 * the root-level views plus that group. Any other kind reads a ViewModel-related property straight
 * off the activity, so the factory holds no state beyond its two constructor fields.
 */
package net.dalnora.app.ui.assistant

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.binding.BluetoothBinding
import app.binding.DetailListBinding
import app.binding.DetailScreenBinding
import app.binding.DeviceMenuBinding
import app.binding.LocationBinding

import app.ui.func.ThunkFunction

import net.dalnora.app.R

import net.dalnora.app.ui.common.DalnoraToolbar

// Kind 0 inflates the assistant screen binding; the other kinds delegate to the activity.
class AssistantBindingFactory(@JvmField val activity: AssistantActivity, @JvmField val kind: Int) : ThunkFunction<Any> {
    /**
     * The result is typed Any, so a caller must cast it to what its kind yields: a
     * DetailScreenBinding for 0, the activity's ViewModelProvider.Factory for 1, its
     * ViewModelStore for 2, and its CreationExtras for anything else. Nothing is cached. Every
     * kind-0 call inflates a fresh, separate view tree, and every other call reads the activity's
     * current value at that moment.
     */
    override fun invoke(): Any {
        // Only 0, 1 and 2 are matched explicitly. Any other value, including negatives or numbers
        // above 2, falls to the final branch.
        when (kind) {
            0 -> {
                // Passing a null parent with attachToRoot false returns a detached root view. Its
                // layout params are not resolved against any container, so whoever takes the
                // binding still has to place the root view, for example as the activity's content
                // view.
                val binding = activity.layoutInflater.inflate(R.layout.activity_assistant, null, false)
                // A required lookup. ViewBindings.findChildViewById searches only the descendants
                // of the given view and returns null when nothing matches. The elvis then throws a
                // NullPointerException whose message includes the fully qualified resource name,
                // for example "Missing required view with ID: <package>:id/actionDone". A layout
                // missing this id fails here, before any binding object exists.
                val actionDone: Button = ViewBindings.findChildViewById<Button>(binding, R.id.actionDone)
                    ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(
                        R.id.actionDone
                    ))
                // The bottom bar and divider lookups follow the same rule: a missing id aborts the
                // whole inflation with the NullPointerException.
                val bottomActionBar: FrameLayout =
                    ViewBindings.findChildViewById<FrameLayout>(binding, R.id.bottomActionBar)
                        ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(
                            R.id.bottomActionBar
                        ))
                val bottomDivider: View =
                    ViewBindings.findChildViewById<View>(binding, R.id.bottomDivider)
                        ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(
                            R.id.bottomDivider
                        ))
                // This section root must be found before any of its rows. The three row lookups
                // below search only inside it, so an id reused elsewhere on the screen cannot be
                // picked up by mistake.
                val layoutConnectivity: View =
                    ViewBindings.findChildViewById<View>(binding, R.id.layoutConnectivity)
                        ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(
                            R.id.layoutConnectivity
                        ))

                // The Bluetooth row is looked up inside layoutConnectivity, and its children are
                // then looked up inside this row. Moving the row out of the connectivity container
                // in the layout would make this line throw.
                val bluetoothRow: View = ViewBindings.findChildViewById<View>(layoutConnectivity, R.id.bluetooth)
                    ?: throw NullPointerException("Missing required view with ID: " + layoutConnectivity.resources.getResourceName(R.id.bluetooth))
                // The lookups from here through bluetoothEnabled are required. The holder,
                // description and title lookups enforce presence the same way as the others.
                val bluetoothButton = ViewBindings.findChildViewById<Button>(bluetoothRow, R.id.bluetoothButton) ?: throw NullPointerException("Missing required view with ID: " + bluetoothRow.resources.getResourceName(R.id.bluetoothButton))
                val bluetoothButtonHolder = ViewBindings.findChildViewById<FrameLayout>(bluetoothRow, R.id.bluetoothButtonHolder) ?: throw NullPointerException("Missing required view with ID: " + bluetoothRow.resources.getResourceName(R.id.bluetoothButtonHolder))
                val bluetoothContainer = ViewBindings.findChildViewById<ConstraintLayout>(bluetoothRow, R.id.bluetoothContainer) ?: throw NullPointerException("Missing required view with ID: " + bluetoothRow.resources.getResourceName(R.id.bluetoothContainer))
                val bluetoothDescription = ViewBindings.findChildViewById<TextView>(bluetoothRow, R.id.bluetoothDescription) ?: throw NullPointerException("Missing required view with ID: " + bluetoothRow.resources.getResourceName(R.id.bluetoothDescription))
                val bluetoothEnabled = ViewBindings.findChildViewById<ImageView>(bluetoothRow, R.id.bluetoothEnabled) ?: throw NullPointerException("Missing required view with ID: " + bluetoothRow.resources.getResourceName(R.id.bluetoothEnabled))
                // These permission lookups have no elvis, so a missing id leaves the value null
                // instead of throwing. The values reach BluetoothBinding as nullable arguments,
                // and code reading them must handle null.
                val bluetoothPermissionButton = ViewBindings.findChildViewById<Button>(bluetoothRow, R.id.bluetoothPermissionButton)
                val bluetoothPermissionButtonHolder = ViewBindings.findChildViewById<FrameLayout>(bluetoothRow, R.id.bluetoothPermissionButtonHolder)
                val bluetoothPermissionDescription = ViewBindings.findChildViewById<TextView>(bluetoothRow, R.id.bluetoothPermissionDescription)
                val bluetoothPermissionDescription2 = ViewBindings.findChildViewById<TextView>(bluetoothRow, R.id.bluetoothPermissionDescription2)
                val bluetoothPermissionEnabled = ViewBindings.findChildViewById<ImageView>(bluetoothRow, R.id.bluetoothPermissionEnabled)
                val bluetoothPermissionHint = ViewBindings.findChildViewById<TextView>(bluetoothRow, R.id.bluetoothPermissionHint)
                val bluetoothPermissionTitle = ViewBindings.findChildViewById<TextView>(bluetoothRow, R.id.bluetoothPermissionTitle)
                val bluetoothPermissionWarningIcon = ViewBindings.findChildViewById<ImageView>(bluetoothRow, R.id.bluetoothPermissionWarningIcon)
                val bluetoothPermissionWrapper = ViewBindings.findChildViewById<ConstraintLayout>(bluetoothRow, R.id.bluetoothPermissionWrapper)
                // Title and warning icon are required again, like the lookups above the permission
                // group.
                val bluetoothTitle = ViewBindings.findChildViewById<TextView>(bluetoothRow, R.id.bluetoothTitle) ?: throw NullPointerException("Missing required view with ID: " + bluetoothRow.resources.getResourceName(R.id.bluetoothTitle))
                val bluetoothWarningIcon = ViewBindings.findChildViewById<ImageView>(bluetoothRow, R.id.bluetoothWarningIcon) ?: throw NullPointerException("Missing required view with ID: " + bluetoothRow.resources.getResourceName(R.id.bluetoothWarningIcon))
                // The arguments are positional. Their order must match the BluetoothBinding
                // constructor exactly, because swapping two views of the same type would still
                // compile and silently bind the wrong widgets. The row view itself is passed as
                // the root.
                val bluetoothBinding = BluetoothBinding(
                    bluetoothRow,
                    bluetoothButton,
                    bluetoothContainer,
                    bluetoothEnabled,
                    bluetoothPermissionButton,
                    bluetoothPermissionDescription,
                    bluetoothPermissionDescription2,
                    bluetoothPermissionEnabled,
                    bluetoothPermissionHint,
                    bluetoothPermissionTitle,
                    bluetoothPermissionWarningIcon,
                    bluetoothPermissionWrapper,
                    bluetoothWarningIcon
                )

                // Like the Bluetooth row, the location row is searched only within the
                // connectivity section, and its children only within the row.
                val locationRow: View = ViewBindings.findChildViewById<View>(layoutConnectivity, R.id.location)
                    ?: throw NullPointerException("Missing required view with ID: " + layoutConnectivity.resources.getResourceName(R.id.location))
                // Unlike the Bluetooth row, every lookup in the location row is required. Each of
                // these ids must exist in the location row's layout, or inflation throws.
                val backgroundLocationHint = ViewBindings.findChildViewById<TextView>(locationRow, R.id.backgroundLocationHint) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.backgroundLocationHint))
                val backgroundLocationPermissionButton = ViewBindings.findChildViewById<Button>(locationRow, R.id.backgroundLocationPermissionButton) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.backgroundLocationPermissionButton))
                val backgroundLocationPermissionButtonHolder = ViewBindings.findChildViewById<FrameLayout>(locationRow, R.id.backgroundLocationPermissionButtonHolder) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.backgroundLocationPermissionButtonHolder))
                val backgroundLocationPermissionDescription = ViewBindings.findChildViewById<TextView>(locationRow, R.id.backgroundLocationPermissionDescription) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.backgroundLocationPermissionDescription))
                val backgroundLocationPermissionEnabled = ViewBindings.findChildViewById<ImageView>(locationRow, R.id.backgroundLocationPermissionEnabled) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.backgroundLocationPermissionEnabled))
                val backgroundLocationPermissionTitle = ViewBindings.findChildViewById<TextView>(locationRow, R.id.backgroundLocationPermissionTitle) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.backgroundLocationPermissionTitle))
                val backgroundLocationPermissionWarningIcon = ViewBindings.findChildViewById<ImageView>(locationRow, R.id.backgroundLocationPermissionWarningIcon) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.backgroundLocationPermissionWarningIcon))
                val backgroundLocationPermissionWrapper = ViewBindings.findChildViewById<ConstraintLayout>(locationRow, R.id.backgroundLocationPermissionWrapper) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.backgroundLocationPermissionWrapper))
                val locationPermissionButton = ViewBindings.findChildViewById<Button>(locationRow, R.id.locationPermissionButton) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.locationPermissionButton))
                val locationPermissionButtonHolder = ViewBindings.findChildViewById<FrameLayout>(locationRow, R.id.locationPermissionButtonHolder) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.locationPermissionButtonHolder))
                val locationPermissionDescription = ViewBindings.findChildViewById<TextView>(locationRow, R.id.locationPermissionDescription) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.locationPermissionDescription))
                val locationPermissionDescription2 = ViewBindings.findChildViewById<TextView>(locationRow, R.id.locationPermissionDescription2) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.locationPermissionDescription2))
                val locationPermissionEnabled = ViewBindings.findChildViewById<ImageView>(locationRow, R.id.locationPermissionEnabled) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.locationPermissionEnabled))
                val locationPermissionHint = ViewBindings.findChildViewById<TextView>(locationRow, R.id.locationPermissionHint) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.locationPermissionHint))
                val locationPermissionTitle = ViewBindings.findChildViewById<TextView>(locationRow, R.id.locationPermissionTitle) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.locationPermissionTitle))
                val locationPermissionWarningIcon = ViewBindings.findChildViewById<ImageView>(locationRow, R.id.locationPermissionWarningIcon) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.locationPermissionWarningIcon))
                val locationPermissionWrapper = ViewBindings.findChildViewById<ConstraintLayout>(locationRow, R.id.locationPermissionWrapper) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.locationPermissionWrapper))
                val locationServiceButton = ViewBindings.findChildViewById<Button>(locationRow, R.id.locationServiceButton) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.locationServiceButton))
                val locationServiceButtonHolder = ViewBindings.findChildViewById<FrameLayout>(locationRow, R.id.locationServiceButtonHolder) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.locationServiceButtonHolder))
                val locationServiceDescription = ViewBindings.findChildViewById<TextView>(locationRow, R.id.locationServiceDescription) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.locationServiceDescription))
                val locationServiceEnabled = ViewBindings.findChildViewById<ImageView>(locationRow, R.id.locationServiceEnabled) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.locationServiceEnabled))
                val locationServiceTitle = ViewBindings.findChildViewById<TextView>(locationRow, R.id.locationServiceTitle) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.locationServiceTitle))
                val locationServiceWarningIcon = ViewBindings.findChildViewById<ImageView>(locationRow, R.id.locationServiceWarningIcon) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.locationServiceWarningIcon))
                val locationServiceWrapper = ViewBindings.findChildViewById<ConstraintLayout>(locationRow, R.id.locationServiceWrapper) ?: throw NullPointerException("Missing required view with ID: " + locationRow.resources.getResourceName(R.id.locationServiceWrapper))
                // The cast assumes the location row's root is a LinearLayout. Changing that root
                // type in the layout throws a ClassCastException here, not the missing-view
                // NullPointerException.
                val locationBinding = LocationBinding(
                    locationRow as LinearLayout,
                    backgroundLocationHint,
                    backgroundLocationPermissionButton,
                    backgroundLocationPermissionDescription,
                    backgroundLocationPermissionEnabled,
                    backgroundLocationPermissionWarningIcon,
                    backgroundLocationPermissionWrapper,
                    locationPermissionButton,
                    locationPermissionDescription,
                    locationPermissionDescription2,
                    locationPermissionEnabled,
                    locationPermissionHint,
                    locationPermissionTitle,
                    locationPermissionWarningIcon,
                    locationPermissionWrapper,
                    locationServiceButton,
                    locationServiceDescription,
                    locationServiceEnabled,
                    locationServiceTitle,
                    locationServiceWarningIcon,
                    locationServiceWrapper
                )

                // The battery row follows the same nested pattern: find it inside
                // layoutConnectivity, then resolve its children inside it.
                val unrestrictedRow: View = ViewBindings.findChildViewById<View>(layoutConnectivity, R.id.unrestrictedBattery)
                    ?: throw NullPointerException("Missing required view with ID: " + layoutConnectivity.resources.getResourceName(R.id.unrestrictedBattery))
                // Every battery-row lookup is required. The holder and title are checked for
                // presence like the rest.
                val unrestrictedBatteryButton = ViewBindings.findChildViewById<Button>(unrestrictedRow, R.id.unrestrictedBatteryButton) ?: throw NullPointerException("Missing required view with ID: " + unrestrictedRow.resources.getResourceName(R.id.unrestrictedBatteryButton))
                val unrestrictedBatteryContainer = ViewBindings.findChildViewById<ConstraintLayout>(unrestrictedRow, R.id.unrestrictedBatteryContainer) ?: throw NullPointerException("Missing required view with ID: " + unrestrictedRow.resources.getResourceName(R.id.unrestrictedBatteryContainer))
                val unrestrictedBatteryDescription = ViewBindings.findChildViewById<TextView>(unrestrictedRow, R.id.unrestrictedBatteryDescription) ?: throw NullPointerException("Missing required view with ID: " + unrestrictedRow.resources.getResourceName(R.id.unrestrictedBatteryDescription))
                val unrestrictedBatteryEnabled = ViewBindings.findChildViewById<ImageView>(unrestrictedRow, R.id.unrestrictedBatteryEnabled) ?: throw NullPointerException("Missing required view with ID: " + unrestrictedRow.resources.getResourceName(R.id.unrestrictedBatteryEnabled))
                val unrestrictedBatteryHint = ViewBindings.findChildViewById<TextView>(unrestrictedRow, R.id.unrestrictedBatteryHint) ?: throw NullPointerException("Missing required view with ID: " + unrestrictedRow.resources.getResourceName(R.id.unrestrictedBatteryHint))
                val unrestrictedBatteryHolder = ViewBindings.findChildViewById<FrameLayout>(unrestrictedRow, R.id.unrestrictedBatteryHolder) ?: throw NullPointerException("Missing required view with ID: " + unrestrictedRow.resources.getResourceName(R.id.unrestrictedBatteryHolder))
                val unrestrictedBatteryTitle = ViewBindings.findChildViewById<TextView>(unrestrictedRow, R.id.unrestrictedBatteryTitle) ?: throw NullPointerException("Missing required view with ID: " + unrestrictedRow.resources.getResourceName(R.id.unrestrictedBatteryTitle))
                val unrestrictedBatteryWarningIcon = ViewBindings.findChildViewById<ImageView>(unrestrictedRow, R.id.unrestrictedBatteryWarningIcon) ?: throw NullPointerException("Missing required view with ID: " + unrestrictedRow.resources.getResourceName(R.id.unrestrictedBatteryWarningIcon))
                // The row root is cast to FrameLayout, so any other root type throws a
                // ClassCastException. The trailing 1 is passed through unchanged, and the
                // arguments are positional like the other row bindings.
                val unrestrictedBatteryBinding = DeviceMenuBinding(
                    unrestrictedRow as FrameLayout,
                    unrestrictedBatteryButton,
                    unrestrictedBatteryContainer,
                    unrestrictedBatteryEnabled,
                    unrestrictedBatteryHint,
                    unrestrictedBatteryWarningIcon,
                    1
                )
                // Groups the three row bindings under the connectivity container, which must be a
                // LinearLayout for the cast to succeed. The trailing 3 is passed as given.
                val connectivityBinding = DetailListBinding(
                    layoutConnectivity as LinearLayout,
                    bluetoothBinding, locationBinding, unrestrictedBatteryBinding, 3
                )

                // From here on, lookups run against the screen root again and search the whole
                // tree. findChildViewById returns the first match it meets while walking the
                // root's children in order. If an id appears twice on the screen, the first child
                // subtree containing it wins. The mainSubtitle view is stored under the name
                // dynamicDimension.
                val dynamicDimension = ViewBindings.findChildViewById<TextView>(binding, R.id.mainSubtitle) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.mainSubtitle))
                val networkContainer = ViewBindings.findChildViewById<ConstraintLayout>(binding, R.id.networkContainer) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.networkContainer))
                val networkDescription = ViewBindings.findChildViewById<TextView>(binding, R.id.networkDescription) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.networkDescription))
                // The network-status views are required. The holder is checked like the others, so
                // removing it from the layout breaks inflation.
                val networkStatusEnabled = ViewBindings.findChildViewById<ImageView>(binding, R.id.networkStatusEnabled) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.networkStatusEnabled))
                val networkStatusHolder = ViewBindings.findChildViewById<FrameLayout>(binding, R.id.networkStatusHolder) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.networkStatusHolder))
                val networkTitle = ViewBindings.findChildViewById<TextView>(binding, R.id.networkTitle) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.networkTitle))
                val networkWarningIcon = ViewBindings.findChildViewById<ImageView>(binding, R.id.networkWarningIcon) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.networkWarningIcon))
                // The notification-permission group repeats the same required pattern. Each id
                // must exist somewhere under the screen root.
                val notificationPermissionButton = ViewBindings.findChildViewById<Button>(binding, R.id.notificationPermissionButton) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.notificationPermissionButton))
                val notificationPermissionContainer = ViewBindings.findChildViewById<ConstraintLayout>(binding, R.id.notificationPermissionContainer) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.notificationPermissionContainer))
                val notificationPermissionDescription = ViewBindings.findChildViewById<TextView>(binding, R.id.notificationPermissionDescription) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.notificationPermissionDescription))
                val notificationPermissionEnabled = ViewBindings.findChildViewById<ImageView>(binding, R.id.notificationPermissionEnabled) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.notificationPermissionEnabled))
                val notificationPermissionHint = ViewBindings.findChildViewById<TextView>(binding, R.id.notificationPermissionHint) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.notificationPermissionHint))
                val notificationPermissionHolder = ViewBindings.findChildViewById<FrameLayout>(binding, R.id.notificationPermissionHolder) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.notificationPermissionHolder))
                val notificationPermissionTitle = ViewBindings.findChildViewById<TextView>(binding, R.id.notificationPermissionTitle) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.notificationPermissionTitle))
                val notificationPermissionWarningIcon = ViewBindings.findChildViewById<ImageView>(binding, R.id.notificationPermissionWarningIcon) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.notificationPermissionWarningIcon))
                // The physical-activity permission group is also required in full.
                val physicalActivityPermissionButton = ViewBindings.findChildViewById<Button>(binding, R.id.physicalActivityPermissionButton) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.physicalActivityPermissionButton))
                val physicalActivityPermissionContainer = ViewBindings.findChildViewById<ConstraintLayout>(binding, R.id.physicalActivityPermissionContainer) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.physicalActivityPermissionContainer))
                val physicalActivityPermissionDescription = ViewBindings.findChildViewById<TextView>(binding, R.id.physicalActivityPermissionDescription) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.physicalActivityPermissionDescription))
                val physicalActivityPermissionEnabled = ViewBindings.findChildViewById<ImageView>(binding, R.id.physicalActivityPermissionEnabled) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.physicalActivityPermissionEnabled))
                val physicalActivityPermissionHint = ViewBindings.findChildViewById<TextView>(binding, R.id.physicalActivityPermissionHint) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.physicalActivityPermissionHint))
                val physicalActivityPermissionHolder = ViewBindings.findChildViewById<FrameLayout>(binding, R.id.physicalActivityPermissionHolder) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.physicalActivityPermissionHolder))
                val physicalActivityPermissionTitle = ViewBindings.findChildViewById<TextView>(binding, R.id.physicalActivityPermissionTitle) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.physicalActivityPermissionTitle))
                val physicalActivityPermissionWarningIcon = ViewBindings.findChildViewById<ImageView>(binding, R.id.physicalActivityPermissionWarningIcon) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.physicalActivityPermissionWarningIcon))
                // The generic type argument is not checked when the view is found. If the layout
                // declares a different view class for this id, the failure surfaces as a
                // ClassCastException on assignment rather than as the missing-view message.
                val scrollableContent = ViewBindings.findChildViewById<ScrollView>(binding, R.id.scrollableContent) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.scrollableContent))
                // The toolbar must be a DalnoraToolbar, or a subclass of it, under the same
                // typed-assignment rule as the ScrollView above.
                val toolbar = ViewBindings.findChildViewById<DalnoraToolbar>(binding, R.id.toolbar) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.toolbar))
                // These lookups are required just like the others, so the inflated layout must
                // contain every one of these ids regardless of the device it runs on.
                val xiaomiAutostartPermissionButton = ViewBindings.findChildViewById<Button>(binding, R.id.xiaomiAutostartPermissionButton) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.xiaomiAutostartPermissionButton))
                val xiaomiAutostartPermissionContainer = ViewBindings.findChildViewById<ConstraintLayout>(binding, R.id.xiaomiAutostartPermissionContainer) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.xiaomiAutostartPermissionContainer))
                val xiaomiAutostartPermissionDescription = ViewBindings.findChildViewById<TextView>(binding, R.id.xiaomiAutostartPermissionDescription) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.xiaomiAutostartPermissionDescription))
                val xiaomiAutostartPermissionEnabled = ViewBindings.findChildViewById<ImageView>(binding, R.id.xiaomiAutostartPermissionEnabled) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.xiaomiAutostartPermissionEnabled))
                val xiaomiAutostartPermissionHint = ViewBindings.findChildViewById<TextView>(binding, R.id.xiaomiAutostartPermissionHint) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.xiaomiAutostartPermissionHint))
                val xiaomiAutostartPermissionHolder = ViewBindings.findChildViewById<FrameLayout>(binding, R.id.xiaomiAutostartPermissionHolder) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.xiaomiAutostartPermissionHolder))
                val xiaomiAutostartPermissionTitle = ViewBindings.findChildViewById<TextView>(binding, R.id.xiaomiAutostartPermissionTitle) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.xiaomiAutostartPermissionTitle))
                val xiaomiAutostartPermissionWarningIcon = ViewBindings.findChildViewById<ImageView>(binding, R.id.xiaomiAutostartPermissionWarningIcon) ?: throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(R.id.xiaomiAutostartPermissionWarningIcon))

                // The screen root is cast to ConstraintLayout, which throws a ClassCastException
                // if the layout's root changes type. All arguments are positional and must follow
                // the DetailScreenBinding constructor order. Many of them share a type (TextView,
                // ImageView, Button), so a misordering compiles and binds the wrong views.
                return DetailScreenBinding(
                    binding as ConstraintLayout,
                    actionDone,
                    bottomActionBar,
                    bottomDivider,
                    connectivityBinding,
                    dynamicDimension,
                    networkContainer,
                    networkDescription,
                    networkStatusEnabled,
                    networkWarningIcon,
                    notificationPermissionButton,
                    notificationPermissionContainer,
                    notificationPermissionEnabled,
                    notificationPermissionHint,
                    notificationPermissionWarningIcon,
                    physicalActivityPermissionButton,
                    physicalActivityPermissionContainer,
                    physicalActivityPermissionEnabled,
                    physicalActivityPermissionHint,
                    physicalActivityPermissionWarningIcon,
                    scrollableContent,
                    toolbar,
                    xiaomiAutostartPermissionButton,
                    xiaomiAutostartPermissionContainer,
                    xiaomiAutostartPermissionEnabled,
                    xiaomiAutostartPermissionHint,
                    xiaomiAutostartPermissionWarningIcon
                )
            }
            // Reads the activity's default ViewModel factory at call time instead of capturing it
            // at construction, so a caller always gets the activity's current instance.
            1 -> return activity.defaultViewModelProviderFactory
            // The activity's ViewModelStore is likewise read on each call. The final branch covers
            // every kind other than 0, 1 and 2 and returns the activity's default creation extras.
            2 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
