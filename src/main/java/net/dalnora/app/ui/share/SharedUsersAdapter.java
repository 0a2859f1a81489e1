/*
 * Feeds a RecyclerView with one row per share entry. Each row shows the invitee's name, or a
 * pending label when the invite is still waiting, together with the user data text. Row taps go
 * from each ViewHolder to the OnItemClickListener passed to the constructor. That listener
 * receives only the tapped view and works out the position itself. setUsers replaces the list
 * contents in place.
 */
package net.dalnora.app.ui.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.dalnora.app.R;

import java.util.List;

import net.dalnora.model.model.DeviceShare;

public class SharedUsersAdapter extends RecyclerView.Adapter {
    private List<DeviceShare> users;
    private Context context;
    /**
     * Handed to every ViewHolder created, so all rows report to the same listener.
     */
    OnItemClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so viewType is not used to choose a layout.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cvBigText)
        AppCompatTextView cvShareStatus;
        @BindView(R.id.cvSmallText)
        AppCompatTextView cvUserData;
        private OnItemClickListener listener;

        @OnClick(R.id.rlItemShared)
        public void onItemClicked(View view) {
            // Only the view is passed on; the listener maps it back to an adapter position.
            listener.onItemClick(view);
        }

        public ViewHolder(final View rowView, OnItemClickListener listener) {
            super(rowView);
            // Binding fills cvShareStatus and cvUserData and wires the row click before this
            // holder is used.
            ButterKnife.bind(this, rowView);
            this.listener = listener;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v);
    }

    public SharedUsersAdapter(List<DeviceShare> users, Context context, OnItemClickListener listener) {
        this.users = users;
        this.context = context;
        this.listener = listener;
    }

    public ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.item_shared_list, viewGroup, false);

        // Inflated with attachToRoot false, because RecyclerView attaches rows itself.
        return new ViewHolder(v, listener);
    }


    public void bindViewHolder(ViewHolder holder, int i) {
        DeviceShare invitee = users.get(i);

        // The name is shown when the invite is accepted or its status is anything other than
        // pending. For example, accepted with status pending still shows the name, while not
        // accepted and pending shows the pending label.
        if (invitee.isAccepted() || invitee.getStatus() != DeviceShare.Status
                .pending) {
            // A share with no user shows an empty name instead of failing.
            holder.cvShareStatus.setText(invitee.getUser() != null ? invitee.getUser().getName() : "");
            holder.cvShareStatus.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.invitee_user));
        } else {
            holder.cvShareStatus.setText(context.getString(R.string.Sharing_ShareStatus));
            holder.cvShareStatus.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.invitee_user_pending));
        }

        holder.cvUserData.setText(invitee.getUserData());
    }

    @Override

    public long getItemId(int position) {
        // Each row's id is its share id.
        return users.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }


    public void setUsers(List<DeviceShare> users) {
        // Mutates the list given to the constructor, so that list must allow clear and addAll.
        this.users.clear();
        this.users.addAll(users);
    }


}
