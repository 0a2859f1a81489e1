/*
 * Shows who an item (a device or a Dalnora) is shared with, and lets the user add or pick a share.
 * The item is looked up in onCreate from the id and type stored by newInstance. onCreateView sets
 * up the labels and the list only when that lookup found something. While resumed, the fragment
 * listens for refresh events and reloads the rows. Taps on the button and on rows are passed to
 * the host activity, which must implement OnShareFragmentListener.
 */
package net.dalnora.app.ui.share;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import net.dalnora.app.R;

import java.util.List;

import javax.inject.Inject;

import net.dalnora.logging.Logger;
import net.dalnora.app.ui.base.BaseFragment;
import net.dalnora.app.ui.customviews.DividerItemDecoration;
import net.dalnora.app.ui.customviews.preference.ButtonPreferenceView;
import app.events.DalnoraRefreshEvent;
import net.dalnora.model.model.Dalnora;
import net.dalnora.model.model.DalnoraManager;
import net.dalnora.model.model.DeviceShare;
import net.dalnora.model.model.Item;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareFragment extends BaseFragment implements SharedUsersAdapter.OnItemClickListener {
    @Override
    public String getScreenName() {
        // Built from the stored type string, so a missing type gives just "Share_".
        return "Share_" + getArguments().getString(ARG_ITEM_TYPE, "");
    }

    /**
     * onAttach throws if the host context does not implement this.
     */
    public interface OnShareFragmentListener {
        void onAddShareBtn();

        void onUserSelected(DeviceShare deviceShare);

    }

    /**
     * Keys written by newInstance and read back in onCreate and getScreenName.
     */
    private static final String ARG_ITEM_ID = "item_id";
    private static final String ARG_ITEM_TYPE = "item_type";


    @BindView(R.id.sharingUsersList)
    RecyclerView mSharingUsersList;
    @BindView(R.id.addShareBtn)
    ButtonPreferenceView mAddShareBtn;
    @BindView(R.id.needUpgradeText)
    AppCompatTextView mNeedUpgradeText;
    @BindView(R.id.alreadySharedLayout)
    View mAlreadySharedLayout;
    @BindView(R.id.alreadyShared)
    AppCompatTextView mAlreadyShared;
    @BindView(R.id.alreadySharedName)
    AppCompatTextView mAlreadySharedName;
    @BindView(R.id.alreadySharedRemove)
    AppCompatTextView mAlreadySharedRemove;

    /**
     * Stays null when the stored id is not positive or the lookup returns null; every later use of
     * the views and adapter depends on it being set.
     */
    private Item item;
    private OnShareFragmentListener listener;
    private SharedUsersAdapter adapter;

    @Inject
    DalnoraManager itemStore;
    @Inject
    EventBus eventBus;

    /**
     * The type is stored as its string form, and that same string is what onCreate passes to
     * getItem.
     */
    public static ShareFragment newInstance(long itemId, Item.ItemType itemType) {
        ShareFragment fragment = new ShareFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_ITEM_ID, itemId);
        args.putString(ARG_ITEM_TYPE, itemType.toString());
        fragment.setArguments(args);

        return fragment;
    }

    public ShareFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getLong returns 0 for a missing key, so a missing, zero or negative id skips the lookup.
        if (getArguments().getLong(ARG_ITEM_ID) > 0) {
            item = itemStore
                    .getDirector()
                    .getItem(getArguments().getString(ARG_ITEM_TYPE), getArguments().getLong(
                            ARG_ITEM_ID));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflateView(inflater, R.layout.fragment_share, container);

        if (item != null) {
            configureViews();
            setupRecyclerView();
        } else {
            // The layout is still returned with its default visibility, and adapter stays null, so
            // refreshSharedUsers does nothing.
            Logger.error(logTag, "Director item is null. Can not initialize screen.");
        }

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means refresh events arrive only while the
        // screen is in front. The refresh just after catches share changes made while it was
        // paused.
        eventBus.register(this);
        refreshSharedUsers();
    }

    @Override
    public void onPause() {
        eventBus.unregister(this);
        super.onPause();
    }

    /**
     * Device items get their own labels first. After that, a Dalnora without sharing support shows
     * only the upgrade text.
     */
    private void configureViews() {
        // Device labels are applied before the share-state switch, which may still replace the
        // button title for a myShared item.
        if (item.getItemType() == Item.ItemType.DEVICE) {
            mAddShareBtn.setTitle(getString(R.string.Sharing_ShareDeviceButtonTitle));
            mAddShareBtn.setSummary(getString(R.string.Sharing_DeviceDescription));
            mAlreadyShared.setText(getString(R.string.ShareShared_DeviceDescriptionLabel));
            mAlreadySharedRemove.setText(getString(R.string.ShareShared_DeviceDescriptionAditionalLabel));
        }

        // If dalnora is not supported
        if (item.getItemType() == Item.ItemType.DALNORA && !((Dalnora) item).supportsSharing()) {
            // The cast assumes every DALNORA-type item is a Dalnora. Returning here skips the
            // share-state switch, so only the upgrade text is shown.
            mSharingUsersList.setVisibility(View.GONE);
            mAddShareBtn.setVisibility(View.GONE);
            mAlreadySharedLayout.setVisibility(View.GONE);
            mNeedUpgradeText.setVisibility(View.VISIBLE);
            return;
        }

        // my hides the list, myShared shows it and retitles the button for multiple shares, and
        // othersShared hides the add button and shows the owner. Any other state keeps the layout
        // defaults.
        switch (item.getShareState()) {
            case my:
                mSharingUsersList.setVisibility(View.GONE);
                break;

            case myShared:
                mSharingUsersList.setVisibility(View.VISIBLE);
                mAddShareBtn.setTitle(getString(R.string.Sharing_MultipleShareButtonTitle));
                mSharingUsersList.setVisibility(View.VISIBLE);
                break;
            case othersShared:
                mAddShareBtn.setVisibility(View.GONE);
                showAlreadyShared();
                break;
        }
    }

    private void setupRecyclerView() {
        mSharingUsersList.setHasFixedSize(true);
        mSharingUsersList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with the item's share list; later refreshes replace its contents
        // through setUsers.
        adapter = new SharedUsersAdapter(item.getShares(), getContext(),
                this);
        mSharingUsersList.setAdapter(adapter);
        mSharingUsersList.addItemDecoration(new DividerItemDecoration(getContext()));
    }

    private void showAlreadyShared() {
        // For othersShared items the first share carries the owner, so the share list must not be
        // empty here.
        DeviceShare deviceShare = item.getShares().get(0);

        if (deviceShare.getOwner() == null) {
            // Without an owner, a retry toast is shown and the list and owner layout keep their
            // current visibility.
            Toast.makeText(getContext(), R.string.AddDalnora_GeneralFailureWithRetryDescription, Toast.LENGTH_LONG).show();
            return;
        }

        mSharingUsersList.setVisibility(View.GONE);


        mAlreadySharedLayout.setVisibility(View.VISIBLE);
        mAlreadySharedName.setText(deviceShare.getOwner().getName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnShareFragmentListener) {
            listener = (OnShareFragmentListener) context;
        } else {
            // Failing at attach time surfaces a wrong host straight away, instead of at the first
            // tap.
            throw new RuntimeException(context.toString()
                    + " must implement OnShareFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no later callback reaches a detached activity; onAddShareBtn checks for this
        // null.
        listener = null;
    }

    @OnClick(R.id.addShareBtn)
    void onAddShareBtn() {
        if (listener != null) {
            listener.onAddShareBtn();
        }
    }

    @Override
    public void onItemClick(View v) {
        // NO_POSITION comes back when the tapped row no longer maps to an adapter position, for
        // example during a data change.
        int itemPosition = mSharingUsersList.getChildAdapterPosition(v);
        List<DeviceShare> invitees = item.getShares();

        // The adapter position indexes the item's share list directly, which holds while the
        // adapter rows match that list.
        if (itemPosition != RecyclerView.NO_POSITION && invitees.size() > 0) {
            DeviceShare user = invitees.get(itemPosition);
            listener.onUserSelected(user);
        }
    }

    /**
     * MAIN delivery keeps the adapter update on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DalnoraRefreshEvent event) {
        Logger.debug(logTag, "onEventMainThread " + event);
        refreshSharedUsers();
    }

    private void refreshSharedUsers() {
        if (adapter != null) {
            adapter.setUsers(item.getShares());
            // Rebinds every row, since setUsers replaces the whole list.
            adapter.notifyDataSetChanged();
        }
    }
}
