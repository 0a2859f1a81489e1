/*
 * Handles the results and events that ItemListFragment routes to it, with the case fixed by kind.
 * Kind 0 receives the device list and shows either the list or the empty view. Kind 1 starts
 * SuspendActionImpl for the fragment, and kind 2 opens an item's detail or saves a new item order.
 * Every other kind turns AuthCallback events into navigation. Each case returns Unit; an argument
 * of the wrong type throws ClassCastException, and an unmatched subtype throws
 * NoWhenBranchMatchedException.
 */
package app.itemlist

import androidx.lifecycle.a1_2
import coroutines.CoroutineLauncher
import app.devicedetail.SuspendActionImpl
import deviceinfo.DeviceStatus
import deviceinfo.DeviceWrapper
import app.itemstore.ItemEntity
import app.itemstore.ItemRepository
import app.social.LinkOpener
import app.social.ShopSource
import app.social.TransitionType
import app.ui.func.UnaryFunction
import app.usecase.ItemUseCase
import app.mapping.ModelMapper
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import kotlin.NoWhenBranchMatchedException

internal class ItemListHandler(
    private val fragment: ItemListFragment,
    private val kind: Int
) : UnaryFunction<Any?, Any> {

    override fun invoke(arg: Any?): Any {
        when (this.kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = arg as List<DeviceWrapper>
                // Visibility 8 is View.GONE and 0 is View.VISIBLE, so exactly one of the list and
                // the empty view is shown.
                if (items.isEmpty()) {
                    this.fragment.binding.swipeRefresh.visibility = 8
                    this.fragment.binding.emptyItemsView.root.visibility = 0
                } else {
                    this.fragment.binding.swipeRefresh.visibility = 0
                    this.fragment.binding.emptyItemsView.root.visibility = 8
                }
                // The refresh indicator is stopped on every delivery, empty or not.
                this.fragment.binding.swipeRefresh.isRefreshing = false
                this.fragment.itemAdapter.submitList(items)
                return Unit
            }
            1 -> {
                arg as Boolean
                val activity = this.fragment
                CoroutineLauncher.launch(a1_2.h(activity), null, null, SuspendActionImpl(activity, null, 2), 3)
                return Unit
            }
            2 -> {
                val action = arg as ItemAction
                if (action is OpenItemDetail) {
                    this.fragment.sharedViewModel.stateOne.j(action.itemInfo)
                } else if (action is ReorderItems) {
                    val viewModel = this.fragment.viewModel
                    val reorderItems = viewModel.reorderItems
                    val ids = action.items.map { (it as DeviceStatus).id }
                    val repository = (reorderItems as ItemUseCase).source as ItemRepository
                    val dao = repository.dao
                    val entities = ArrayList<ItemEntity>()
                    for (id in ids) {
                        // An id of any other type throws before anything is written, leaving
                        // stored positions unchanged.
                        val entity = when (id) {
                            is DalnoraId -> dao.findDalnora(id.longId)
                            is DeviceId -> dao.findDevice(id.longId)
                            else -> throw IllegalArgumentException("Unknown item id type " + id.javaClass)
                        }
                        // Ids with no stored entity are skipped, so the rest keep their order and
                        // the numbering closes up: for ids A, B, C with B missing, A gets 10 and C
                        // gets 20.
                        if (entity != null) {
                            entities.add(entity)
                        }
                    }
                    // Positions are spaced by 10 in the new list order
                    var position = 10
                    for (entity in entities) {
                        entity.position = position
                        position += 10
                    }
                    // Positions are committed before observers are told and the repository
                    // refreshes, so they read the new order.
                    dao.commit()
                    dao.database.observers.notifyChanged()
                    repository.updates.refresh()
                    // A previous reorder job is cancelled before the new one replaces it in
                    // reorderJob.
                    viewModel.reorderJob?.cancel(null)
                    viewModel.reorderJob = CoroutineLauncher.launch(
                        a1_2.j(viewModel), null, null, ItemListViewModelTask(viewModel, null, 1), 3
                    )
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            else -> {
                val event = arg as AuthCallback
                if (event is EvroTraFinishEvent) {
                    this.fragment.startActivity(ModelMapper.createAddDalnoraIntent(this.fragment.requireContext()))
                } else if (event is ShopRequestEvent) {
                    val source = ShopSource.LIST
                    val activity2 = this.fragment.requireContext()
                    // The shop opens with the list as its source and a slide-up transition.
                    LinkOpener.openShopPage(activity2, source, TransitionType.SLIDE_UP)
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
        }
    }
}
