/*
 * Shows one device share's user name and email and lets the user remove the share. newInstance
 * stores only the share id, and onCreate fetches the share from the injected DalnoraManager.
 * onCreateView fills the two text views, and the remove button calls removeShare and then
 * navigates back.
 */
package net.dalnora.app.ui.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.dalnora.app.R;

import javax.inject.Inject;

import net.dalnora.app.ui.base.BaseFragment;
import net.dalnora.model.model.DalnoraManager;
import net.dalnora.model.model.DeviceShare;

public class ShareDetailFragment extends BaseFragment {
    @Override
    public String getScreenName() {
        return "ShareDetail";
    }

    /**
     * Must be injected before onCreate runs, because onCreate reads getShares from it.
     */
    @Inject
    DalnoraManager              sharing;
    @BindView(R.id.shareDetailName)
    AppCompatTextView           mShareDetailName;
    @BindView(R.id.shareDetailEmail)
    AppCompatTextView           mShareDetailEmail;
    /**
     * bindShare tolerates a null share and leaves both texts unset.
     */
    private DeviceShare         share;

    /**
     * Only the share id goes into the arguments. onCreate looks the share up again in
     * DalnoraManager.getShares.
     */
    public static ShareDetailFragment newInstance(DeviceShare share) {
        ShareDetailFragment fragment = new ShareDetailFragment();
        Bundle args = new Bundle();
        args.putLong("share_id", share.getId());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing share_id reads as 0. The result is cast to DeviceShare, so a stored entry of
        // any other type throws a ClassCastException.
        this.share = (DeviceShare) sharing.getShares().get(getArguments().getLong("share_id"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = this.inflateLayout(inflater, R.layout.fragment_share_detail, container);
        // The text views are used right away, so inflateLayout must already have bound them.
        this.bindShare();

        return rootView;
    }

    private void bindShare() {
        if (this.share != null) {
            // A share without a user leaves the name text as laid out and still shows the email.
            if (this.share.getUser() != null) {
                mShareDetailName.setText(this.share.getUser().getName());
            }

            mShareDetailEmail.setText(this.share.getEmail());
        }
    }

    @OnClick(R.id.removeShareBtn)
    public void onRemoveSharedUser() {
        // Removes the share first and then leaves; the screen does not stay open to show the
        // result.
        sharing.removeShare(this.share);
        this.navigateBack();
    }
}
