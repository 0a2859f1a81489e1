/*
 * Shows the user's items in a RecyclerView with pull-to-refresh, drag-to-reorder and an
 * empty-state panel, all driven by the list view model. onViewCreated connects the view model's
 * LiveData to updateUI, sets the button listeners, and builds the adapter with the two click
 * handlers. It also attaches the touch helper, layout manager and divider to the list. updateUI
 * then pushes each state into the adapter and switches between the list and the empty panel.
 * onResume and onPause pair register and unregister calls on sessionTimer, and onResume also
 * refreshes the adapter when the previous resume was over a minute earlier.
 */
package app.itemlist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.FragmentItemListBinding
import app.border.WindowInsetsPaddingFunction
import app.devicedetail.HiltFragmentBase
import app.divider.DividerDecoration
import androidx.fragment.app.t0_2
import app.logging.DalnoraUiHelpers
import app.mainscreen.MainLayoutViewModel
import app.itemlist.ListViewModel as ItemListViewModel
import sync.NetworkStateMonitor
import app.viewbinding.viewBinding
import app.window.WindowUtils
import net.dalnora.app.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class ItemListFragment: HiltFragmentBase(2) {

    internal val viewModel: ItemListViewModel by viewModels()
    /**
     * Scoped to the activity rather than this fragment, so the QR scan request reaches a view
     * model shared with the activity's other screens.
     */
    internal val sharedViewModel: MainLayoutViewModel by activityViewModels()
    internal val binding by viewBinding(FragmentItemListBinding::bind)
    @Inject
    lateinit var screenViewTracker: t0_2

    /**
     * Built lazily on its first use in onResume, so every later register and unregister call goes
     * to that same instance.
     */
    private val sessionTimer by lazy { ListActionCallback(this, 0).invoke() as NetworkStateMonitor }

    lateinit var itemAdapter: ItemListAdapter

    private val onItemClick = ItemListHandler(this, 2)
    private val onItemLongClick = ItemListHandler(this, 3)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        screenViewTracker.a(this, "ItemList")

        // Bound to viewLifecycleOwner so that updates stop when the view is destroyed, even if the
        // fragment instance itself stays alive.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state -> updateUI(state) }

        binding.emptyItemsView.buyButton.setOnClickListener { didTapShopButton() }
        binding.emptyItemsView.importButton.setOnClickListener { didTapDownloadButton() }
        // The !! makes a layout without addNewDevice or buy fail here instead of leaving the
        // button without a listener.
        binding.root.findViewById<View>(R.id.addNewDevice)!!.setOnClickListener(AddItemClickListener(this, 0))
        binding.root.findViewById<View>(R.id.buy)!!.setOnClickListener(AddItemClickListener(this, 1))
        binding.swipeRefresh.setOnRefreshListener {
            // launchWhenResumed holds the forced search back while the fragment is not resumed, so
            // a pull made just before pausing runs only after returning.
            lifecycleScope.launchWhenResumed {
                viewModel.runDalnoraSearch(true)
            }
        }

        val listOffsetFunction = WindowInsetsPaddingFunction(4)
        WindowUtils.dispatchInsets(binding.rvContacts, listOffsetFunction)
        val bottomOffsetFunction = WindowInsetsPaddingFunction(5)
        WindowUtils.dispatchInsets(binding.emptyItemsView.buttonsContainer, bottomOffsetFunction)

        val clickListener = onItemClick
        val longClickListener = onItemLongClick
        // Adapter callbacks forward to the two handler objects created with the fragment.
        itemAdapter = ItemListAdapter({ clickListener(it) }, { longClickListener(it) })
        itemAdapter.listUpdatesEnabled = true
        val diff = itemAdapter.listHolder
        // Decorations are recomputed on each list change because the divider skips the last item,
        // and which item is last can change after an update.
        diff.addListListener { _, _ -> binding.rvContacts.invalidateItemDecorations() }

        val itemTouchCallback = ItemTouchCallback(itemAdapter)
        val itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        itemTouchHelper.attachToRecyclerView(binding.rvContacts)
        binding.rvContacts.layoutManager = LinearLayoutManager(requireContext())
        binding.rvContacts.adapter = itemAdapter
        binding.rvContacts.addItemDecoration(DividerDecoration(requireContext()).apply { skipLast = true })
        (binding.rvContacts.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        binding.swipeRefresh.setColorSchemeResources(R.color.swipe_refresh_icon)
        binding.swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.swipe_refresh_background)

        val currentLocale = DalnoraUiHelpers.getCurrentLocale(requireContext())
        // The locale is read from the context here on the view side; the update then runs in
        // viewModelScope, so it still completes if the view is torn down first.
        viewModel.viewModelScope.launch {
            viewModel.updateLocale(currentLocale)
        }
    }

    override fun onResume() {
        super.onResume()
        if (::itemAdapter.isInitialized) {
            val now = System.currentTimeMillis()
            // elapsed equals now only when the stored timestamp is 0, so that case never
            // refreshes; with a timestamp of 1000 and now of 70000, elapsed is 69000 and the items
            // refresh.
            val elapsed = now - itemAdapter.timestamp
            // refresh when there was a previous resume more than a minute ago
            if (elapsed != now && elapsed > 60000L) {
                itemAdapter.refreshItems()
            }
            // Stored on every resume, so the one-minute window is measured from the last resume
            // and not from the last refresh.
            itemAdapter.timestamp = now
        }
        sessionTimer.register()
    }

    override fun onPause() {
        super.onPause()
        sessionTimer.unregister()
    }

    private fun updateUI(state: ItemListViewModel.State) {

        // The adapter gets the same prices either way; only the isActive flag differs, being
        // forced to false for users who are not Dalnora users.
        val marketPrices = if (state.isDalnoraUser) {
            state.marketPrices
        } else {
            // Users who are not Dalnora users still see every price, but each one has isActive set
            // to false.
            state.marketPrices.map { it.copy(isActive = false) }
        }

        itemAdapter.submitList(state.chipolos, marketPrices)

        binding.swipeRefresh.isRefreshing = state.isLoading

        // While loading, an empty list keeps the RecyclerView visible with the refresh spinner;
        // the empty panel appears only once loading ends with no items.
        val emptyViewVisible = state.chipolos.isEmpty() && !state.isLoading
        if (emptyViewVisible) {
            binding.emptyItemsView.root.visibility = View.VISIBLE
            binding.rvContacts.visibility = View.GONE
        } else {
            binding.emptyItemsView.root.visibility = View.GONE
            binding.rvContacts.visibility = View.VISIBLE
        }

    }

    private fun didTapShopButton() {
        viewModel.analytics.trackCheckCollectionButtonTapEvent()
    }

    private fun didTapDownloadButton() {
        sharedViewModel.requestQrCodeScan()
    }

    companion object

}
