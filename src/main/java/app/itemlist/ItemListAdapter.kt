/*
 * Feeds a RecyclerView with one row per device in the list holder, plus an optional footer row
 * with two buttons after the last item. onCreateViewHolder inflates each row type and builds its
 * binding. onBindViewHolder fills an item row from its wrapper: the icon, connection indicator,
 * name, descriptive and location texts, shared mark and battery icon. Item clicks go as
 * OpenItemDetail to a holder built with itemCallback, and footer buttons go to a holder built with
 * footerCallback. submitList and moveItem share the listUpdatesEnabled gate: once moveItem runs,
 * lists passed to submitList are dropped until the flag is set true again.
 */
package app.itemlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.DalnoraItemBinding
import app.binding.TwoButtonBinding
import app.dalnora.info.DalnoraInfo
import app.device3.ConnectionState
import app.device3.connectionState
import app.dalnora.info.ConnectionState as DalnoraConnectionState
import app.device3.DeviceInfo
import app.recycler.BaseListAdapter
import app.recycler.ListChangeCallback
import app.dimens.IconSize
import app.icons.getDeviceIconRes
import app.location.getDescriptiveLocation
import app.status.BatteryAction
import app.status.DalnoraDeprecatedStatus
import app.status.DalnoraUnusableStatus
import app.status.EmptyBatteryStatus
import app.status.FirmwareUpdateAvailableStatus
import app.status.LowBatteryStatus
import app.status.OnChargerStatus
import app.text.getDescriptiveText
import app.util.AppHelpers
import app.util.performIfVisibleRect
import app.views.ViewLookup
import net.dalnora.app.R
import com.google.android.gms.internal.measurement.b5_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.play.core.appupdate.b_2
import deviceinfo.DalnoraInfoWithIconAndDescriptiveLocation as DalnoraInfoWithIconAndLocation
import deviceinfo.DeviceInfoWithDescriptiveLocationAndNoIcon as DeviceInfoWithLocationAndNoIcon
import deviceinfo.DalnoraInfoWithIconAndLocationType as ItemInfoWithIconAndDescriptiveLocation
import deviceinfo.OwnLocation
import deviceinfo.SharedFrom as SharedLocation
import deviceinfo.SharedTo
import net.dalnora.app.ui.customviews.CircleView
import java.util.ArrayList
import java.util.Collections

/**
 * This class intended to display list can only be viewed or reordered.
 */
class ItemListAdapter(
    val itemCallback: (ItemAction) -> Unit,
    val footerCallback: (ItemAction) -> Unit,
) :
    BaseListAdapter<Any>(ListConstants.emptyItem) {

    var timestamp: Long = 0L

    /**
     * Gate checked by the one-argument submitList. moveItem sets it false, after which incoming
     * lists are dropped rather than queued, so a list arriving from outside cannot overwrite the
     * order moveItem has just produced.
     */
    var listUpdatesEnabled = true

    /** Redraws every row, so the relative texts (last seen, location) are brought up to date. */
    fun refreshItems() {
        notifyDataSetChanged()
    }

    init {
        // Registers a callback on listHolder whose lambda redraws every row through
        // notifyDataSetChanged whenever the callback fires.
        listHolder.addListListener(ListChangeCallback(1) { notifyDataSetChanged() })
    }

    /**
     * Only the slot just past the last list item can be the footer, and only while showFooter is
     * true; every other position is an item row. Example: with three items lastIndex is 2, so
     * position 3 gets ItemViewHolder.VIEW_TYPE and positions 0 to 2 get
     * LoadingViewHolder.VIEW_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        if (showFooter) {
            if (!showFooter) {
                throw Exception("Footer not enabled.")
            }
            if (position == listHolder.currentList.lastIndex + 1) {
                return ItemViewHolder.VIEW_TYPE
            }
        }
        return LoadingViewHolder.VIEW_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadingViewHolder) {
            // Item rows require each list entry to be this wrapper type; any other entry makes the
            // cast throw ClassCastException.
            val item = getItem(position) as ItemInfoWithIconAndDescriptiveLocation
            val viewBinding = holder.binding

            val itemStatus = viewBinding.itemStatus
            val itemSharedState = viewBinding.sharedState
            val itemDescriptive = viewBinding.descriptive
            val itemDescriptiveLocation = viewBinding.descriptiveLocation
            val context = viewBinding.root.context
            val itemInfo = item.itemInfo

            val circleView = viewBinding.icon
            val context1 = circleView.context
            // Dalnora items are filled with their own colour and draw their bitmap. Other devices
            // get a fixed background and a colour-based icon resource.
            when (item) {
                is DalnoraInfoWithIconAndLocation -> {
                    val dalnoraInfo = item.itemInfo
                    circleView.setFillColor(x3_2.p(dalnoraInfo.color))
                    val iconBitmap = item.icon
                    val picture =
                        z3_2.R(iconBitmap, context1, x3_2.p(dalnoraInfo.color), null)
                    circleView.setBitmapPicture(picture)
                }

                is DeviceInfoWithLocationAndNoIcon -> {
                    val device = item.itemInfo
                    circleView.setFillColor(
                        context1.getColor(R.color.device_icon_background_color),
                    )
                    circleView.setPictureResource(
                        getDeviceIconRes(
                            device.type,
                            IconSize.ITEM.size.toInt(),
                        ),
                    )
                }
            }

            val holder1 = viewBinding.indicatorContainer
            val status = viewBinding.connectionStateIndicator
            val context2 = holder1.context
            // Rows are recycled, so any animation left on the indicator from an earlier binding is
            // stopped before the new state is set.
            status.clearAnimation()
            // Resolves the indicator drawable, with 0 meaning no indicator. Dalnora items show as
            // connected, connecting or marked as lost, and the last two also call
            // holder.showLoading; a disconnected item not marked as lost gets 0. Other devices
            // show as connected only when ONLINE, or, for the OwnLocation type, when the network
            // is available.
            val statePair: Int = when (itemInfo) {
                // Connection state order: connected, connecting, disconnected
                is DalnoraInfo -> when (itemInfo.connectionState) {
                    DalnoraConnectionState.CONNECTED -> {
                        R.drawable.item_connection_state_indicator_connected
                    }

                    DalnoraConnectionState.CONNECTING -> {
                        holder.showLoading(itemInfo)
                        R.drawable.item_connection_state_indicator_connecting
                    }

                    DalnoraConnectionState.DISCONNECTED -> {
                        if (itemInfo.isMarkedAsLost) {
                            holder.showLoading(itemInfo)
                            R.drawable.item_state_indicator_marked_as_lost
                        } else {
                            0
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }

                is DeviceInfo -> {
                    if (itemInfo.type == OwnLocation) {
                        if (AppHelpers.isNetworkAvailable(context2)) {
                            R.drawable.item_connection_state_indicator_connected
                        } else {
                            0
                        }
                    } else {
                        val status1 = connectionState(itemInfo, context2)
                        if (status1 == ConnectionState.ONLINE) {
                            R.drawable.item_connection_state_indicator_connected
                        } else {
                            0
                        }
                    }
                }

                else -> {
                    0
                }
            }
            // A zero result hides the whole container; the old background stays on the indicator
            // but is not visible.
            if (statePair == 0) {
                holder1.visibility = View.GONE
            } else {
                holder1.visibility = View.VISIBLE
                status.background = context2.getDrawable(statePair)
            }

            val viewBinding1 = viewBinding.name
            viewBinding1.text = itemInfo.name

            // Unusable Dalnora items show only the name and icon.
            if (itemInfo is DalnoraInfo && itemInfo.unusableState != null) {
                // Hide descriptions and shared state indicator
                itemDescriptive.visibility = View.GONE
                itemDescriptiveLocation.visibility = View.GONE
                itemSharedState.visibility = View.GONE
            } else {
                itemDescriptive.text = getDescriptiveText(itemInfo, context)
                itemDescriptive.visibility = View.VISIBLE

                // Location text
                val location = itemDescriptiveLocation
                location.text = getDescriptiveLocation(item, context)
                location.visibility = View.VISIBLE

                // Shared state indicator
                val locationInfo = itemInfo.shared
                // The shared mark shows for the SharedLocation object and for any SharedTo value,
                // and every other shared state hides it. Both outcomes set visibility, because a
                // recycled row may still carry the other value.
                val view =
                    if (locationInfo != SharedLocation &&
                        locationInfo !is SharedTo
                    ) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                itemSharedState.visibility = view
            }

            // Battery status
            if (itemInfo is DalnoraInfo) {
                // Low and empty batteries use renewal icons when the action is REPLACE_DALNORA. A
                // null status gives no icon.
                val iconRes: Int? = when (val batteryStatus = b5_2.u(itemInfo)) {
                    is LowBatteryStatus -> {
                        when (batteryStatus.batteryAction) {
                            BatteryAction.REPLACE_DALNORA ->
                                R.drawable.ic_item_renewal_small

                            else ->
                                R.drawable.ic_item_low_battery_small
                        }
                    }

                    is EmptyBatteryStatus -> {
                        when (batteryStatus.batteryAction) {
                            BatteryAction.REPLACE_DALNORA ->
                                R.drawable.ic_item_renewal_empty_small

                            else ->
                                R.drawable.ic_item_alert_small
                        }
                    }

                    is OnChargerStatus -> {
                        if (batteryStatus.isCharged) {
                            R.drawable.ic_item_charged_small
                        } else {
                            R.drawable.ic_item_charging_small
                        }
                    }

                    // These three singleton statuses are matched by equality. Unusable and
                    // deprecated items share the alert icon with an empty battery whose action is
                    // not REPLACE_DALNORA.
                    DalnoraUnusableStatus.INSTANCE -> {
                        R.drawable.ic_item_alert_small
                    }

                    FirmwareUpdateAvailableStatus.INSTANCE -> {
                        R.drawable.ic_item_firmware_update_small
                    }

                    DalnoraDeprecatedStatus.INSTANCE -> {
                        R.drawable.ic_item_alert_small
                    }

                    null -> {
                        null
                    }

                    else -> null
                }

                // A null icon clears the image with resource 0 and hides the view, so a recycled
                // row does not show a previous item's battery icon.
                itemStatus.setImageResource(iconRes ?: 0)
                itemStatus.visibility = if (iconRes != null) View.VISIBLE else View.GONE
            } else {
                // Non-Dalnora rows have no battery state, so this branch hides the status icon for
                // them.
                itemStatus.visibility = View.GONE
            }

            // The listener is replaced on every bind and captures this binding's itemInfo, so a
            // recycled row opens the item it now shows.
            viewBinding.root.setOnClickListener {
                holder.onItemClick(OpenItemDetail(itemInfo))
            }
        } else if (holder is ItemViewHolder) {
            val holder0 = holder.binding
            // Each footer button gets its own ListClickListener on the same holder, built with
            // index 0 for the first button and 1 for the second.
            holder0.firstButton.setOnClickListener(ListClickListener(holder, 0))
            holder0.secondButton.setOnClickListener(ListClickListener(holder, 1))

            holder0.secondButton.performIfVisibleRect()
        }
    }

    /**
     * Both branches inflate their layout without attaching it to the parent, since RecyclerView
     * attaches rows itself, then look up every required child and build the binding by hand. An
     * unknown viewType throws IllegalArgumentException; getItemViewType only returns the two
     * handled types.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LoadingViewHolder.VIEW_TYPE -> {
                val holder0 = itemCallback
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.dalnora_item, group, false)
                // holder holds the ID being looked up, not a view holder. Each successful lookup
                // advances it to the next ID, so when the chain stops early it names the first
                // missing child. Example: if the icon lookup returns null, holder is still
                // R.id.icon and the exception names that resource.
                var holder = R.id.connectionStateIndicator
                val connectionStateIndicator =
                    ViewLookup.findChild(view, R.id.connectionStateIndicator)
                if (connectionStateIndicator != null) {
                    holder = R.id.descriptive
                    val descriptive = ViewLookup.findChild(view, R.id.descriptive)
                    // A child that is found but has the wrong type fails the cast with
                    // ClassCastException instead of reaching the missing-view exception below.
                    if (descriptive as TextView? != null) {
                        holder = R.id.descriptiveLocation
                        val descriptiveLocation =
                            ViewLookup.findChild(view, R.id.descriptiveLocation)
                        (descriptiveLocation as TextView?)?.let {
                            holder = R.id.icon
                            val icon = ViewLookup.findChild(view, R.id.icon)
                            (icon as CircleView?)?.let {
                                holder = R.id.indicatorContainer
                                val indicatorContainer = ViewLookup.findChild(view, R.id.indicatorContainer)
                                (indicatorContainer as FrameLayout?)?.let {
                                    holder = R.id.itemStatus
                                    val itemStatus = ViewLookup.findChild(view, R.id.itemStatus)
                                    (itemStatus as ImageView?)?.let {
                                        holder = R.id.name
                                        val name = ViewLookup.findChild(view, R.id.name)
                                        (name as TextView?)?.let {
                                            holder = R.id.sharedState
                                            val sharedState =
                                                ViewLookup.findChild(view, R.id.sharedState)
                                            (sharedState as ImageView?)?.let {
                                                val viewBinding = DalnoraItemBinding(
                                                    view as ConstraintLayout,
                                                    connectionStateIndicator,
                                                    descriptive as TextView,
                                                    descriptiveLocation as TextView,
                                                    icon as CircleView,
                                                    indicatorContainer as FrameLayout,
                                                    itemStatus as ImageView,
                                                    name as TextView,
                                                    sharedState as ImageView,
                                                )
                                                // Returning from inside the innermost let is the
                                                // only successful exit; every other path falls
                                                // through to the exception below.
                                                val holder1 =
                                                    LoadingViewHolder(viewBinding, holder0)
                                                return holder1
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Reached only when some lookup returned null; getResourceName turns the stored ID
                // into its resource name for the message.
                val resourceName: String = view.resources.getResourceName(holder)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }

            ItemViewHolder.VIEW_TYPE -> {
                val holder0 = footerCallback
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.layout_item_footer, group, false)
                // id follows the same pattern as holder above and names the first of the two
                // buttons that was not found.
                var id = R.id.addNewDevice
                val addNewDevice = ViewLookup.findChild(view, R.id.addNewDevice)
                (addNewDevice as Button?)?.let {
                    id = R.id.getMore
                    val getMore = ViewLookup.findChild(view, R.id.getMore)
                    (getMore as Button?)?.let {
                        val viewBinding = TwoButtonBinding(
                            view as ConstraintLayout,
                            addNewDevice as Button,
                            getMore as Button,
                            0,
                        )
                        return ItemViewHolder(viewBinding, holder0)
                    }
                }

                val name: String = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }

            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * A recycled Dalnora row gets showLoading again for the item at its adapter position.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // A row recycled after its item left the list has no adapter position (NO_POSITION, -1).
        if (holder is LoadingViewHolder && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            // The position is read at recycle time, and the cast matches the one in
            // onBindViewHolder. Footer rows fail the type check and are skipped.
            val itemInfo =
                (getItem(holder.bindingAdapterPosition) as ItemInfoWithIconAndDescriptiveLocation).itemInfo
            if (itemInfo is DalnoraInfo) {
                holder.showLoading(itemInfo)
            }
        }
    }

    /** The shop's prices for the user's market, as the list state last gave them. */
    var marketPrices: List<MarketPrice> = emptyList()

    /** The items with the market prices; the footer (add a device, get more) is shown under the items. */
    fun submitList(list: List<*>?, marketPrices: List<MarketPrice>) {
        // The prices and showFooter are set before the list reaches the gate, so they change even
        // when listUpdatesEnabled is false and the list itself is dropped.
        this.marketPrices = marketPrices
        showFooter = true
        submitList(list)
    }

    /**
     * While listUpdatesEnabled is false the list is discarded, not queued; the next list accepted
     * after the flag is set true replaces it.
     */
    override fun submitList(list: List<*>?) {
        if (listUpdatesEnabled) {
            super.submitList(list)
        }
    }

    /**
     * Moves one entry from fromPosition to toPosition by adjacent swaps, shifting the entries
     * between them by one. Example: [A,B,C,D] from 1 to 3 swaps (1,2) then (2,3), giving
     * [A,C,D,B]; from 3 to 1 gives [A,D,B,C]. Equal positions make no swap but still submit a
     * copy. A position outside the list makes Collections.swap throw IndexOutOfBoundsException.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        // The flag is set before the new list is submitted and left false afterwards, so later
        // outside lists stay blocked until it is reset.
        listUpdatesEnabled = false
        // The swaps run on a new ArrayList copy, so the holder's current list is not changed in
        // place.
        val newList: MutableList<Any?> =
            ArrayList(listHolder.currentList)
        val otherList = newList
        if (fromPosition < toPosition) {
            var i = fromPosition
            while (i < toPosition) {
                Collections.swap(otherList, i, i + 1)
                ++i
            }
        } else {
            var i = fromPosition
            while (i > toPosition) {
                Collections.swap(otherList, i, i - 1)
                --i
            }
        }
        // Calls the base class directly to bypass the gate in the override, since
        // listUpdatesEnabled is now false.
        super.submitList(newList)
    }
}
