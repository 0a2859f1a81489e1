/*
 * Shows the user's items in a pull-to-refresh list and keeps its warning and banner cards current.
 * onCreateView builds the list and three state listeners. onResume starts the listeners and
 * registers on the event bus, and onPause undoes both and ends any refresh spinner still showing.
 * Most user actions and state changes end in refreshItems, which recomputes the services warning,
 * renewal and alert banners, redraws the adapter and scrolls once to the first unseen alert card.
 * A pull asks the manager to refresh and waits for a StateRefreshEvent to stop the spinner or
 * offer a retry.
 */
package net.dalnora.app.ui.main.list;

import android.content.Context;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import net.dalnora.app.R;

import com.firebase.jobdispatcher.e_2;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.dalnora.app.analytics.tracking.AccountNavigator;
import net.dalnora.app.receivers.BluetoothStateReceiver;
import net.dalnora.app.receivers.ConnectivityMonitor;
import net.dalnora.app.receivers.ConnectivityReceiver;
import net.dalnora.app.services.ServiceChecker;
import net.dalnora.app.settings.AppSettings;
import net.dalnora.app.ui.assistant.CyteRiaActivity;
import net.dalnora.app.ui.customviews.SnackbarFactory;
import net.dalnora.app.ui.detail.ItemDetailViewActivity;
import net.dalnora.app.ui.detail.label.LabelDetailViewActivity;
import net.dalnora.app.ui.dialogs.AcceptShareDialogFragment;
import net.dalnora.app.ui.main.base.BaseListFragment;
import net.dalnora.app.ui.renewal.RenewActivity;
import net.dalnora.app.util.BluetoothUtils;
import app.social.LinkOpener;
import net.dalnora.app.util.LinkType;
import net.dalnora.app.util.LocationUtils;
import net.dalnora.app.util.ShareHelper;
import net.dalnora.logging.Logger;
import net.dalnora.model.events.DalnoraAttributeChangedEvent;
import app.events.DalnoraRefreshEvent;
import net.dalnora.model.events.DalnoraStateEvent;
import net.dalnora.model.events.StateRefreshEvent;
import net.dalnora.model.model.DalnoraManager;
import net.dalnora.model.model.DeviceShare;
import net.dalnora.model.model.Item;
import net.dalnora.model.model.Label;
import net.dalnora.model.model.MessageItem;
import net.dalnora.model.source.EventSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives card clicks from ItemsAdapter and Bluetooth, location and network changes. After
 * onDestroy the adapter, layout manager and list are null, so callbacks check adapter before using
 * them.
 */
public class ItemsListFragment extends BaseListFragment
        implements ConnectivityMonitor.ConnectivityListener, BluetoothStateReceiver.BluetoothStateListener,
        ConnectivityReceiver.ConnectivityListener, ItemsAdapter.ItemsAdapterListener {

    /**
     * Set by ItemsListFragment_ViewBinding; releaseViews also nulls it.
     */
    @BindView(R.id.rvChipolosList)
    RecyclerView mRvChipolosList;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Inject
    AccountNavigator accountNavigator;
    @Inject
    DalnoraManager dalnoraManager;
    @Inject
    AppSettings appSettings;
    @Inject
    EventSource eventSource;

    @Inject
    e_2 dispatcher;

    @Inject
    EventBus eventBus;

    private com.c.a.a.a.b.l shadowDecoration;
    private ItemsAdapter adapter;
    /**
     * The adapter actually attached to the RecyclerView, returned from passing adapter to
     * shadowDecoration; releaseViews releases it separately from adapter.
     */
    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private BluetoothStateReceiver bluetoothReceiver;
    /**
     * Typed as ConnectivityMonitor despite its name; it is started and stopped with the other two
     * listeners.
     */
    private ConnectivityMonitor locationReceiver;
    private ConnectivityReceiver connectivityReceiver;

    public static ItemsListFragment newInstance() {
        return new ItemsListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView");
        View root = inflateView(inflater, R.layout.fragment_items_list, container);
        root.setTag(TAG);
        // Runs after inflateView because both setup methods read the bound view fields.
        setupRecyclerView();
        setupSwipeRefresh();
        // The three listeners are only built here; onResume starts them and onPause stops them.
        bluetoothReceiver = new BluetoothStateReceiver(this, getContext());
        locationReceiver = new ConnectivityMonitor(this, getActivity());
        connectivityReceiver = new ConnectivityReceiver(this, getActivity());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each list the event source emits replaces the adapter's rows through setItems; this path
        // redraws rows but does not recompute the banners.
        eventSource.events().subscribe(this, this::setItems);
    }

    private void setItems(List<Item> items) {
        adapter.setItems(items);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        Logger.debug(TAG, "onResume");
        super.onResume();
        bluetoothReceiver.start();
        locationReceiver.start();
        connectivityReceiver.start();
        // refreshItems catches up on state that changed while paused, because bus events are not
        // delivered until the register call below.
        refreshItems();
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        Logger.debug(TAG, "onPause");
        // Unregistering first means no bus event arrives while the listeners are being stopped.
        eventBus.unregister(this);
        bluetoothReceiver.stop();
        locationReceiver.stop();
        connectivityReceiver.stop();
        pauseAnimator();
        // With success true this only acts if the spinner is showing: it refreshes and hides it,
        // with no snackbar, since the StateRefreshEvent for that refresh can no longer be received
        // once unregistered.
        handleRefreshComplete(true);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        // After this, refreshItems, updateEmptyState and the bus handlers return early because
        // adapter is null.
        releaseViews();
        super.onDestroy();
    }

    @Override
    public void onShown() {
        super.onShown();
        // Refreshes again whenever BaseListFragment reports the fragment shown, in addition to the
        // refresh on resume.
        refreshItems();
    }

    @Override
    public void onItemClick(Item item) {
        Logger.debug(TAG, "onItemClick:" + item);
        if (item == null) {
            return;
        }
        // The detail screen is opened with the item's id and type.
        startActivity(ItemDetailViewActivity.createIntent(getActivity(), item.getId(), item.getType()));
    }

    @Override
    public void onLabelClick(Label label) {
        Logger.debug(TAG, "onLabelClick:" + label);
        if (label == null) {
            return;
        }
        startActivity(LabelDetailViewActivity.createIntent(getActivity(), label.getId()));
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        Logger.debug(TAG, "onItemMoved");
        // Adapter positions are treated as positions in the manager's order: dragging row 2 to row
        // 0 looks up the id at 2 and moves that id to 0, then the adapter redraws from the new
        // order.
        dalnoraManager.getOrder().moveItem(dalnoraManager.getOrder().getIdAt(fromPosition), toPosition);
        adapter.notifyDataChanged();
    }

    @Override
    public void onFixServicesClick() {
        Logger.debug(TAG, "onFixServicesServicesClick");
        startActivity(CyteRiaActivity.createIntent(getContext()));
    }

    @Override
    public void onMessageClick(MessageItem messageItem) {
        Logger.debug(TAG, "onMessageClick");
        LinkOpener.open(getActivity(), messageItem.getLink());
        // The read time is written to both the manager and the app settings before the cards are
        // refreshed.
        messageItem.setReadAt(System.currentTimeMillis());
        dalnoraManager.updateMessage(messageItem);
        appSettings.saveMessage(messageItem);
        refreshItems();
    }

    @Override
    public void onMessageDismissClick(View view, MessageItem messageItem) {
        Logger.debug(TAG, "onMessageDismissClick");
        // The themed wrapper styles the popup as a card; it is anchored to the tapped view and
        // aligned to its end.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), R.style.Widget_AppDalnora_PopupMenu_Card);
        PopupMenu popupMenu = new PopupMenu(wrapper, view);
        popupMenu.setGravity(Gravity.END);
        popupMenu.inflate(R.menu.menu_dismiss_message);
        popupMenu.setOnMenuItemClickListener(item -> onDismissMenuItemSelected(messageItem, item));
        popupMenu.show();
    }

    /**
     * Returns true only for the two handled menu ids, so any other item is left to the default
     * menu handling.
     */
    private boolean onDismissMenuItemSelected(MessageItem messageItem, MenuItem
            item) {
        switch (item.getItemId()) {
            case R.id.action_menu_message_remind_tomorrow:
                // The card is hidden and set to come back one day later, 86,400,000 ms after now.
                messageItem.setShown(false);
                messageItem.setRemindAt(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1));
                dalnoraManager.updateMessage(messageItem);
                appSettings.saveMessage(messageItem);
                refreshItems();
                return true;
            case R.id.action_menu_message_dismiss:
                // Only the dismissal time is recorded; the shown flag is left as it is.
                messageItem.setDismissedAt(System.currentTimeMillis());
                dalnoraManager.updateMessage(messageItem);
                appSettings.saveMessage(messageItem);
                refreshItems();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onShareClick(DeviceShare deviceShare) {
        Logger.debug(TAG, "onShareClick: " + deviceShare);
        if (deviceShare == null) {
            return;
        }
        AcceptShareDialogFragment dialog = AcceptShareDialogFragment.newInstance(deviceShare);
        // This fragment is set as the dialog's target with request code 1000.
        dialog.setTargetFragment(this, 1000);
        dialog.showDialog(getFragmentManager(), dialog.getAnalyticsName());
    }

    @Override
    public void onRenewClick() {
        Logger.debug(TAG, "onRenewClick");
        accountNavigator.trackRenewClick();
        startActivity(RenewActivity.newIntent(getContext()));
        // Renewal state is re-read after the renew screen is started, so the banner reflects it on
        // the next refresh.
        appSettings.refreshRenewalState();
    }

    @Override
    public void onRenewDismissClick(View view) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), R.style.Widget_AppDalnora_PopupMenu_Card);
        PopupMenu popupMenu = new PopupMenu(wrapper, view);
        popupMenu.setGravity(Gravity.END);
        popupMenu.inflate(R.menu.menu_dismiss_renew);
        popupMenu.setOnMenuItemClickListener(this::onRenewMenuItemSelected);
        popupMenu.show();
    }

    private boolean onRenewMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_menu_renew_remind_week:
                accountNavigator.remindRenewWeek();
                // Snoozes the renewal banner for 7 days (604,800,000 ms); the month option below
                // uses 30 days (2,592,000,000 ms).
                dalnoraManager.setRenewalReminder(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7));
                appSettings.refreshRenewalState();
                refreshItems();
                return true;
            case R.id.action_menu_renew_remind_month:
                accountNavigator.remindRenewMonth();
                dalnoraManager.setRenewalReminder(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30));
                appSettings.refreshRenewalState();
                refreshItems();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onThankYouShareClick() {
        // The empty string adds no separator, so the community link follows the message text
        // directly; the card is dismissed once the share sheet is started.
        ShareHelper.share(getActivity(), getString(R.string.Social_ShareDalnoraFindAssist_Message) + "" + LinkType.COMMUNITY.getUrl());
        dalnoraManager.dismissThankYou();
        refreshItems();
    }

    @Override
    public void onThankYouDismissClick(View view) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), R.style.Widget_AppDalnora_PopupMenu_Card);
        PopupMenu popupMenu = new PopupMenu(wrapper, view);
        popupMenu.setGravity(Gravity.END);
        popupMenu.inflate(R.menu.menu_dismiss_thank_you);
        popupMenu.setOnMenuItemClickListener(this::onThankYouMenuItemSelected);
        popupMenu.show();
    }

    private boolean onThankYouMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_menu_thank_you_dismiss:
                dalnoraManager.dismissThankYou();
                refreshItems();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        refreshItems();
    }

    /**
     * Only the services warning is recomputed here, then the list jumps to its first row.
     */
    @Override
    public void onBluetoothStateChanged(boolean isBluetoothOn) {
        Logger.debug(TAG, "onBluetoothStateChanged: " + isBluetoothOn);
        if (adapter == null) {
            return;
        }
        updateEmptyState();
        layoutManager.scrollToPosition(0);
    }

    @Override
    public void onLocationServiceStateChanged(boolean isLocationServiceOn) {
        Logger.debug(TAG, "onLocationServiceStateChanged: " + isLocationServiceOn);
        if (adapter == null) {
            return;
        }
        updateEmptyState();
        layoutManager.scrollToPosition(0);
    }

    public void scrollToTop() {
        layoutManager.scrollToPosition(0);
    }

    /**
     * The layout manager is attached first, then adapter is wrapped and the wrapped adapter is
     * attached.
     */
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        mRvChipolosList.setLayoutManager(layoutManager);
        shadowDecoration = new com.c.a.a.a.b.l();
        shadowDecoration.a((NinePatchDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.material_shadow_z3));
        shadowDecoration.a(true);
        shadowDecoration.b(false);
        adapter = new ItemsAdapter(dalnoraManager, this);
        wrappedAdapter = shadowDecoration.a(adapter);
        mRvChipolosList.setAdapter(wrappedAdapter);
        shadowDecoration.a(mRvChipolosList);
        ((SimpleItemAnimator) mRvChipolosList.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void pauseAnimator() {
        if (shadowDecoration != null) {
            shadowDecoration.e();
        }
    }

    /**
     * Order matters: shadowDecoration is released, the list drops its animator and adapter, then
     * the wrapped adapter is released. Nulling adapter and layoutManager makes later refresh and
     * scroll calls return early.
     */
    private void releaseViews() {
        if (shadowDecoration != null) {
            shadowDecoration.b();
            shadowDecoration = null;
        }
        if (mRvChipolosList != null) {
            mRvChipolosList.setItemAnimator(null);
            mRvChipolosList.setAdapter(null);
            mRvChipolosList = null;
        }
        if (wrappedAdapter != null) {
            com.c.a.a.a.c.d_2.a(wrappedAdapter);
            wrappedAdapter = null;
        }
        adapter = null;
        layoutManager = null;
    }

    private void setupSwipeRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRefresh();
            }
        });
    }

    /**
     * The three state updates run before notifyDataChanged so one redraw shows them all, and the
     * scroll runs last so it sees the new positions.
     */
    public void refreshItems() {
        if (adapter == null) {
            return;
        }
        updateEmptyState();
        updateRenewBanner();
        updateBannerVisibility();
        adapter.notifyDataChanged();
        scrollToFirstAlert();
    }

    private void updateEmptyState() {
        if (adapter == null) {
            return;
        }

        // The warning needs at least one item in the order plus any one of: services unsupported,
        // location off, Bluetooth off. With zero items it stays hidden even if Bluetooth is off.
        if (dalnoraManager.getOrder().size() > 0 && (!ServiceChecker.isSupported(getActivity()) || !LocationUtils.isLocationEnabled((Context) getActivity()) || !BluetoothUtils.isEnabled())) {
            adapter.showServicesWarning();
        } else {
            adapter.hideServicesWarning();
        }
    }

    private void updateRenewBanner() {
        if (adapter == null) {
            return;
        }

        if (dalnoraManager.hasRenewals()) {
            // This is tracked on every refresh while renewals are pending, not once per display.
            accountNavigator.trackRenewShown();
            adapter.showRenewBanner();
        } else {
            adapter.hideRenewBanner();
        }
    }

    private void updateBannerVisibility() {
        if (adapter == null) {
            return;
        }
        if (dalnoraManager.hasAlerts()) {
            adapter.showAlertBanner();
        } else {
            adapter.hideAlertBanner();
        }
    }


    /**
     * The null check covers a retry tapped after the views are released. The spinner is shown
     * before the manager starts, and onStateRefresh later reports the outcome.
     */
    private void requestRefresh() {
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        dalnoraManager.beginRefresh();
        dalnoraManager.refresh();
    }

    private void handleRefreshComplete(boolean success) {
        // Results are ignored unless the spinner is showing, so only refreshes started here, or
        // still spinning, get a snackbar or a redraw.
        if (mSwipeRefreshLayout == null || !mSwipeRefreshLayout.isRefreshing()) {
            return;
        }
        // On failure the items are not redrawn; the snackbar's retry button starts requestRefresh
        // again.
        if (!success) {
            mSwipeRefreshLayout.setRefreshing(false);
            Snackbar snackbar = SnackbarFactory.create(getContentView(), R.string.ActionSheet_FailedNetworkMessage, 0);
            snackbar.setAction(R.string.ActionSheet_RetryButtonTitle, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestRefresh();
                }
            });
            snackbar.show();
            return;
        }
        // On success the cards are refreshed before the spinner is hidden.
        refreshItems();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    // Scrolls once to the first card of view type 1 or 5 and remembers it so it is not scrolled to again.
    private void scrollToFirstAlert() {
        if (adapter == null || layoutManager == null) {
            return;
        }
        int position = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Finds the first row whose view type is 1 or 5, scanning from the top.
            if (adapter.getItemViewType(i) == 1 || adapter.getItemViewType(i) == 5) {
                position = i;
                break;
            }
        }
        if (position == -1) {
            return;
        }
        // pinnedIds holds ids already handled, so a pinned first alert stops here on every later
        // refresh.
        if (adapter.pinnedIds.contains(adapter.itemIds[position])) {
            return;
        }
        View firstAlertView = layoutManager.findViewByPosition(position);
        // A scroll happens only if the row has no laid-out view or none of it is on screen; a
        // partly visible row counts as seen. For types [0, 0, 5, 5] with row 2 off screen, it
        // scrolls to 2 and pins the ids of rows 2 and 3.
        if (firstAlertView == null || !layoutManager.isViewPartiallyVisible(firstAlertView, false, false)) {
            layoutManager.smoothScrollToPosition(mRvChipolosList, null, position);
            if (adapter.getItemCount() > position + 1 && adapter.getItemViewType(position + 1) == 5) {
                adapter.pinnedIds.add(adapter.itemIds[position + 1]);
            }
        }
        // The first alert is pinned whether or not a scroll was needed, so it triggers at most one
        // scroll.
        if (!adapter.pinnedIds.contains(adapter.itemIds[position])) {
            adapter.pinnedIds.add(adapter.itemIds[position]);
        }
    }

    /**
     * State and attribute events update a single row in place on the main thread; banners are not
     * recomputed on this path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDalnoraStateChanged(DalnoraStateEvent event) {
        Logger.debug(TAG, "dalnoraStateChangedEvent " + event.getItem());
        if (adapter != null) {
            adapter.updateItem(event.getItem());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDalnoraAttributeChanged(DalnoraAttributeChangedEvent event) {
        Logger.debug(TAG, "dalnoraAttributeChangedEvent " + event.getAttribute() + " " + event.getItem());
        if (adapter != null) {
            adapter.updateItem(event.getItem());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateRefresh(StateRefreshEvent event) {
        Logger.debug(TAG, "StateRefreshEvent");
        // The event's success flag decides between the retry snackbar and a redraw in
        // handleRefreshComplete.
        handleRefreshComplete(event.isSuccess());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDalnoraRefresh(DalnoraRefreshEvent event) {
        Logger.debug(TAG, "DalnoraRefreshEvent");
        refreshItems();
    }

    @Override
    public String getScreenName() {
        // Fixed name returned to BaseListFragment for this screen.
        return "ItemsList";
    }
}
