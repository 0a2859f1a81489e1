/*
 * Serves three lists from one adapter class, choosing the behaviour by a type that the public
 * constructor overloads fix. The constructor taking SavedLocationListCallback gives type 0, the
 * one taking AddOrEditEventHandler gives type 1, and the one taking ChooserEventHandler gives type
 * 2. The type selects the diff callback, the view type, the inflated row layout and the binding
 * code. The constructor's callback is handed to each view holder. Types 0 and 2 are bound in the
 * two-argument onBindViewHolder and type 1 in the payload overload. Each creation branch throws
 * NullPointerException naming the first required child view it cannot find.
 */
package app.savedlocations.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ClusterItemBinding
import app.binding.TwoTextBinding
import net.dalnora.app.R
import deviceinfo.DalnoraInfoWithIcon
import app.widget.chooser.ChooserEventHandler
import app.widget.chooser.ChooserViewHolder
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.z3_2
import app.ui.func.UnaryFunction
import io.realm.internal.s
import app.devices2.ClickActionListener
import net.dalnora.app.ui.customviews.CircleView
import net.dalnora.app.ui.savedlocations.addedit.AddOrEditEventHandler
import domain.place.Place
import places.CurrentLocationPlace
import places.PlaceItemSelected
import places.PlaceViewHolder
import androidx.recyclerview.widget.ListAdapter as BaseListAdapter
import app.itemlist.ItemDiffCallback
import savedlocation.SavedLocation
import views.ChildViews

// type 0: saved locations, 1: place search results, 2: dalnora chooser
class SavedLocationAdapter private constructor(
    val type : Int, val callback : UnaryFunction<*, *>
) : BaseListAdapter<Any, RecyclerView.ViewHolder>(when(type) {
    /**
     * These casts are unchecked, so items must match the type: 0 SavedLocation, 1 Place, 2
     * DalnoraInfoWithIcon. Any other item fails only later, when bind casts it and throws
     * ClassCastException.
     */
    0 -> LocationListDefaults.DEFAULT_SORT as DiffUtil.ItemCallback<Any>
    1 -> ItemDiffCallback(6) as DiffUtil.ItemCallback<Any>
    else -> ItemDiffCallback(7) as DiffUtil.ItemCallback<Any>
}) {

    // Only this constructor yields type 2, so the callback cast to ChooserEventHandler in
    // onCreateViewHolder holds for every type-2 adapter.
    constructor(eventHandler: ChooserEventHandler) : this(2, eventHandler)

    // For type 1, onCreateViewHolder casts this handler to a one-argument function type. The
    // handler must therefore also implement that function type, or row creation throws
    // ClassCastException.
    internal constructor(searchPlaceListCallback: AddOrEditEventHandler) : this(1, searchPlaceListCallback)

    constructor(savedLocationCallback: SavedLocationListCallback) : this(0, savedLocationCallback)

    // Types 0 and 1 return their layout resource ID, which onCreateViewHolder checks against the
    // expected layout. Type 2 keeps the default view type, and its creation branch does not check
    // it.
    override fun getItemViewType(position: Int): Int {
        return when(type){
            0 -> R.layout.item_saved_location
            1 -> R.layout.item_search_place_item
            else -> super.getItemViewType(position)
        }
    }

    // Type 1 is left unbound here; it is bound in the payload overload below.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(type){
            0 -> {
                // A holder of any other class is silently left unbound, unlike type 2, which casts
                // its holder and throws on a mismatch.
                if(holder !is SavedLocationViewHolder){
                    return
                }
                val savedLocation = getItem(position) as SavedLocation
                val binding = holder.binding
                val nameView = binding.secondText
                val name = savedLocation.name
                nameView.text = name
                // 0 and 8 are View.VISIBLE and View.GONE. The name is hidden only when it is null
                // or empty, so a name made only of spaces still shows.
                binding.secondText.visibility = (if(name != null && name.length != 0) 0 else 8)
                val textView = binding.firstText
                val context = textView.context
                var address = savedLocation.address
                // A null or blank address shows the localized unknown-address text instead.
                if(address.isNullOrBlank()){
                    address = context.getString(R.string.Status_AddressUnknown)
                }
                textView.text = address
                // The listener is set again on every bind, so a recycled row always refers to the
                // item currently bound to it.
                binding.rootLayout.setOnClickListener(ClickActionListener(5, holder, savedLocation))
            }
            2 -> {
                val chooserHolder = holder as ChooserViewHolder
                val dalnoraInfoWithIcon = getItem(position) as DalnoraInfoWithIcon
                val dalnoraInfo = dalnoraInfoWithIcon.itemInfo
                val color = dalnoraInfo.color
                val icon = dalnoraInfoWithIcon.icon
                val binding = chooserHolder.binding
                val imageView = binding.firstItem as CircleView
                val context = imageView.context
                imageView.setFillColor(x3_2.p(color))
                imageView.setBitmapPicture(z3_2.R(icon, context, x3_2.p(color), null))
                (binding.label as TextView).text = dalnoraInfo.name
                (binding.rootView as LinearLayout).setOnClickListener(ClickActionListener(7, chooserHolder, dalnoraInfoWithIcon))
            }
            else -> Unit
        }
    }

    // RecyclerView.Adapter's default payload overload forwards to the two-argument one, which is
    // how types 0 and 2 reach their binding code.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when(type){
            1 -> {
                if(holder !is PlaceViewHolder){
                    return
                }
                // With payloads present, only the last one is used as the Place. For payloads [A,
                // B], the row binds B, and the list item at that position is ignored.
                val item : Place = if(payloads.isEmpty()) {
                    getItem(position) as Place
                } else {
                    payloads.last() as Place
                }
                val binding = holder.binding
                val name = item.address
                // The current-location entry shows a fixed title with its address as subtitle. Any
                // other place shows its address as the title and hides the subtitle.
                if(item.id == CurrentLocationPlace.id){
                    val titleView = binding.secondText
                    val subtitleView = binding.firstText
                    titleView.setText(R.string.Locations_MyCurrentLocation_Title)
                    subtitleView.text = name
                    // The subtitle is made visible explicitly because a recycled row may have
                    // hidden it while showing another place.
                    subtitleView.visibility = 0
                } else {
                    binding.secondText.text = name
                    binding.firstText.visibility = 8
                }
                binding.rootLayout.setOnClickListener(ClickActionListener(6, holder, item))
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(type){
            0 -> {
                // viewType must equal the value getItemViewType returns for type 0; any other
                // value throws IllegalArgumentException.
                if(viewType != R.layout.item_saved_location){
                    throw IllegalArgumentException(s.i(viewType, "Unknown view type "))
                }
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_saved_location, parent, false)
                // idResID tracks the current lookup, so the exception below names the first
                // missing view. The forward icon is only checked for presence and is not kept in
                // the binding.
                var idResID = R.id.address
                val address = ChildViews.findViewByIdRecursive(view, R.id.address) as TextView?
                if (address != null) {
                    idResID = R.id.iconForward
                    if ((ChildViews.findViewByIdRecursive(view, R.id.iconForward) as ImageView?) != null) {
                        idResID = R.id.name
                        val name = ChildViews.findViewByIdRecursive(view, R.id.name) as TextView?
                        if (name != null) {
                            val binding = TwoTextBinding(view as ConstraintLayout, address, name, 0)
                            return SavedLocationViewHolder(binding, callback)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(idResID)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            1 -> {
                if(viewType != R.layout.item_search_place_item){
                    throw IllegalArgumentException(s.i(viewType, "Unknown view type "))
                }
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_search_place_item, parent, false)
                var idResID = R.id.subtitle
                val subtitle = ChildViews.findViewByIdRecursive(view, R.id.subtitle) as TextView?
                if (subtitle != null) {
                    idResID = R.id.title
                    val title = ChildViews.findViewByIdRecursive(view, R.id.title) as TextView?
                    if (title != null) {
                        val binding = TwoTextBinding(view as ConstraintLayout, subtitle, title, 1)
                        // This callback cast is where a type-1 handler that does not implement the
                        // function type fails.
                        return PlaceViewHolder(binding, callback as (PlaceItemSelected) -> Unit)
                    }
                }
                val resourceName = view.resources.getResourceName(idResID)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                // The cast is made before inflation, and it always holds because only the chooser
                // constructor sets type 2.
                val onSelect = callback as ChooserEventHandler
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_widget_choose_dalnora, parent, false)
                var idResID = R.id.tag_image
                val image = ChildViews.findViewByIdRecursive(view, R.id.tag_image) as CircleView?
                if (image != null) {
                    idResID = R.id.tag_name
                    val name = ChildViews.findViewByIdRecursive(view, R.id.tag_name) as TextView?
                    if (name != null) {
                        val binding = ClusterItemBinding(view as LinearLayout, image, name, 1)
                        return ChooserViewHolder(binding, onSelect)
                    }
                }
                val resourceName = view.resources.getResourceName(idResID)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

}
