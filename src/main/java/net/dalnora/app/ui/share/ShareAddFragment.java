/*
 * Lets the user share one item either by typing an email or by picking from the device contacts,
 * then sends it through DalnoraManager.shareItem. onCreate resolves the item from the arguments,
 * and onCreateView sets up the contact list behind a permission check and shows the keyboard after
 * a short delay. Each text change updates canSend and, when contacts are readable, filters the
 * contact list again; picking a contact writes its email into the field. Sending validates the
 * trimmed address and then toggles canSend and loading, which onPrepareOptionsMenu turns into the
 * send item's state. The share callback restores both flags and posts a snackbar.
 */
package net.dalnora.app.ui.share;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import net.dalnora.app.R;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import net.dalnora.app.device.DeviceUtils;
import net.dalnora.app.ui.base.BaseFragment;
import app.divider.DividerDecoration;
import net.dalnora.app.ui.customviews.SnackbarFactory;
import net.dalnora.app.util.AppSettingsOpener;
import net.dalnora.app.util.AuthErrors;
import net.dalnora.app.utils.ContactsLoader;
import net.dalnora.app.utils.ContactsLoader.Contact;
import net.dalnora.app.utils.InputValidator;
import net.dalnora.app.utils.KeyboardUtils;
import net.dalnora.model.model.DalnoraManager;
import net.dalnora.model.model.Item;

/**
 * Shares one item by email. The user types an address or picks a contact, and sending goes through
 * DalnoraManager.shareItem.
 */
public class ShareAddFragment extends BaseFragment implements ContactsAdapter.OnItemClickListener {
    /**
     * Appends the item type string stored by newInstance; without one the name is just
     * "ShareAdd_".
     */
    @Override
    public  String getScreenName() {
        return "ShareAdd_" + this.getArguments().getString("item_type", "");
    }

    /**
     * Not injected or assigned in this class. It must be set before onCreate, which reads it
     * whenever item_id is positive, and before sendShare.
     */
    DalnoraManager        sharing;
    @BindView(R.id.input_email_layout)
    protected TextInputLayout mInputEmailLayout;
    @BindView(R.id.input_email)
    EditText              mInputEmail;
    @BindView(R.id.contactsList)
    RecyclerView          mContactsList;
    @BindView(R.id.sharing_privacy_description)
    AppCompatTextView     mSharingDescription;
    /**
     * Stays null when item_id is missing or not positive, because getLong then yields 0 and
     * onCreate skips the lookup.
     */
    private Item                  sharedItem;
    /**
     * canSend and loading take effect only through invalidateOptionsMenu, which runs
     * onPrepareOptionsMenu again. Changing either one without invalidating leaves the menu in its
     * old state.
     */
    private boolean               canSend;
    private boolean               loading;
    /**
     * Created in onCreate on the calling thread's looper, which is the main thread for fragment
     * callbacks. It runs the delayed keyboard call and the posted share results.
     */
    private Handler               handler;
    private ContactsLoader        contactsLoader;
    /**
     * This is the same list the adapter shows, and onItemClick indexes it by adapter position. So
     * every replacement must also go to the adapter, as onEmailTextChange does.
     */
    private List<Contact>         contacts;
    private ContactsAdapter       contactsAdapter;

    public static ShareAddFragment newInstance(long itemId, Item.ItemType type) {
        ShareAddFragment fragment = new ShareAddFragment();
        Bundle args = new Bundle();
        args.putLong("item_id", itemId);
        args.putString("item_type", type.toString());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An id of zero is treated as no item, and the lookup needs both the type string and the
        // id.
        if (this.getArguments().getLong("item_id") > 0) {
            this.sharedItem = this.sharing.getItemManager().findItem(this.getArguments().getString("item_type"), this.getArguments().getLong("item_id"));
        }

        this.setHasOptionsMenu(true);

        this.handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = this.inflateLayout(inflater, R.layout.fragment_share_add, container);

        // Routed through ShareAddFragmentPermissions, which is in this package and so can reach
        // the package-private setupContacts, showPermissionDenied and showPermissionNeverAsk.
        ShareAddFragmentPermissions.setupContactsWithPermissionCheck(this);
        setupScrollListener();

        // After 500 ms, showKeyboard acts only if the fragment is still resumed, since it may have
        // been paused or removed in the meantime.
        handler.postDelayed(() -> ShareAddFragment.this.showKeyboard(), 500);

        return rootView;
    }

    private void showKeyboard() {
        if (isResumed()) {
            KeyboardUtils.showKeyboard(getContext(), mInputEmail);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to ShareAddFragmentPermissions so the permission flow started in
        // onCreateView can finish.
        ShareAddFragmentPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_send, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem sendMenuItem = menu.findItem(R.id.action_menu_send);
        MenuItem loadingMenuItem = menu.findItem(R.id.action_menu_loading);

        // Both items come from menu_send. If either one is absent, the menu is left untouched.
        if (sendMenuItem != null && loadingMenuItem != null) {
            sendMenuItem.setEnabled(this.canSend);

            if (this.canSend) {
                // Full alpha 255 when sending is possible and 130, about half, when it is not, so
                // the disabled icon looks dimmed.
                sendMenuItem.getIcon().setAlpha(255);
            } else {
                sendMenuItem.getIcon().setAlpha(130);
            }

            // While loading, the send item is hidden and the loading item takes its place.
            sendMenuItem.setVisible(!this.loading);
            loadingMenuItem.setVisible(this.loading);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_menu_send) {
            return super.onOptionsItemSelected(item);
        } else {
            this.sendShare();
            return true;
        }
    }

    private void initContactsList() {
        contactsLoader = new ContactsLoader(getContext());

        mContactsList.setHasFixedSize(true);
        mContactsList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Loads the whole contact list once; later filtering goes through contactsLoader.search.
        contacts = contactsLoader.loadContacts();
        contactsAdapter = new ContactsAdapter(contacts, getContext(), this);

        mContactsList.setAdapter(contactsAdapter);
        mContactsList.addItemDecoration(new DividerDecoration(getContext()));
    }

    private void setupScrollListener() {
        mContactsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // The keyboard is hidden only when the user starts dragging. The idle and
                        // settling states leave it as it is.
                        KeyboardUtils.hideKeyboard(getActivity());
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });
    }

    void setupContacts() {
        initContactsList();
    }

    void showPermissionDenied() {
        SnackbarFactory.create(getRootView(), R.string.permission_contacts_denied, Snackbar.LENGTH_LONG).show();
    }

    void showPermissionNeverAsk() {
        // The snackbar action opens the app's system settings through AppSettingsOpener, where the
        // permission can be granted by hand.
        Snackbar snackbar = SnackbarFactory.create(getRootView(), R.string.permission_never_ask, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.permission_action_app_settings, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSettingsOpener.openAppSettings(getActivity());
            }
        });
        snackbar.show();
    }

    @Override
    public void onItemClick(View v) {
        // getChildAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the row has no
        // adapter position. In that case the field keeps its text, but validation and the
        // description update below still run.
        int itemPosition = mContactsList.getChildAdapterPosition(v);
        if (itemPosition != -1) {
            // setText fires the TextWatcher, so onEmailTextChange runs right here: it filters the
            // list by the full address and updates canSend.
            mInputEmail.setText(contacts.get(itemPosition).getEmail());
        }
        mInputEmail.setSelection(mInputEmail.getText().length());
        validateEmail();
        // Runs after setText, so it overrides the GONE that onEmailTextChange sets when the
        // address still matches contacts.
        mSharingDescription.setVisibility(View.VISIBLE);
    }

    @OnTextChanged(value = R.id.input_email, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onEmailTextChange(CharSequence text) {
        // An empty field disables sending and any other text enables it; the address format is
        // checked only when sending.
        this.canSend = text.length() != 0;
        getActivity().invalidateOptionsMenu();

        // Below API 23 the check is skipped and the search always runs, so contactsLoader has to
        // exist by then.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !DeviceUtils.hasContactsPermission(this.getContext())) {
            // Without the contacts permission there is no contact list to search
        } else {
            contacts = contactsLoader.search(text.toString());
            contactsAdapter.updateContacts(contacts, text.toString());
            // An empty search result shows the privacy description, and any match hides it.
            if (!contacts.isEmpty()) {
                mSharingDescription.setVisibility(View.GONE);
            } else {
                mSharingDescription.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnEditorAction(R.id.input_email)
    boolean onKeyboardSendClick() {
        this.sendShare();
        return true;
    }

    private boolean validateEmail() {
        // Checks the trimmed text. An invalid address sets the form error and returns false; a
        // valid one clears the error and returns true.
        if (!InputValidator.isValidEmail(mInputEmail.getText().toString().trim())) {
            mInputEmailLayout.setError(getString(R.string.FormError_InvalidEmail));
            return false;
        } else {
            mInputEmailLayout.setError(null);
            return true;
        }
    }

    private void sendShare() {
        KeyboardUtils.hideKeyboard(getActivity());

        // An invalid address only leaves the error on the input layout; the send state is not
        // changed.
        if (!validateEmail()) {
            // Do nothing
        } else {
            // The flags flip before the request, so the menu shows the loading item and the
            // disabled send item is hidden while the share is in flight.
            this.loading = true;
            this.canSend = false;
            getActivity().invalidateOptionsMenu();

            this.sharing.shareItem(this.sharedItem, mInputEmail.getText().toString().trim(), new DalnoraManager.ShareCallback() {
                @Override
                public void onShareResult(boolean success, int errorCode, String message) {
                    // The callback can arrive after the fragment is detached. In that case nothing
                    // runs, and canSend and loading keep the values set before sending.
                    if (!isAdded()) {
                        // Do nothing if we are not attached anymore
                    } else {
                        if (success) {
                            // Inside these lambdas, this is the ShareCallback instance, so the
                            // calls reach its private showSuccess and showError. Posting defers
                            // both to the handler's thread.
                            handler.post(() -> this.showSuccess());
                        } else {
                            handler.post(() -> this.showError(errorCode));
                        }

                        // Sending is re-enabled for both outcomes, so a failed share can be
                        // retried.
                        canSend = true;
                        loading = false;

                        getActivity().invalidateOptionsMenu();
                    }
                }

                private void showSuccess() {
                    // Checked again because the fragment may detach between the post and the run.
                    if (isAdded()) {
                        SnackbarFactory.create(getRootView(), R.string.ActionSheet_Sharing_SuccessMessage, Snackbar.LENGTH_LONG).show();
                        navigateBack();
                    }
                }

                private void showError(int errorCode) {
                    if (isAdded()) {
                        // Starts from the generic AuthErrors message for the code; two codes get
                        // texts of their own.
                        String errorMessage = getString(AuthErrors.getMessageResId(errorCode));

                        // Code 62 uses the already-exists text filled in with the item's name.
                        // Code 63 uses the can't-share-to-self text only for a DEVICE item;
                        // otherwise it keeps the generic message.
                        if (errorCode == 62) {
                            String itemName = sharedItem.getName();
                            errorMessage = getString(R.string.ActionSheet_Sharing_ShareAlreadyExistsErrorMessage_Format, itemName);
                        } else if (errorCode == 63 && ShareAddFragment.this.sharedItem.getType() == Item.ItemType.DEVICE) {
                            errorMessage = getString(R.string.ActionSheet_Sharing_Device_CanNotShareToSelfErrorMessage);
                        }

                        SnackbarFactory.create(getRootView(), errorMessage, Snackbar.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
