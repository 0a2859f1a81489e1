/*
 * Binds the two text views of one share row and forwards taps on the row container to the holder's
 * onItemClicked, through a debouncing listener. unbind clears the fields and the listener, and
 * throws if run twice.
 */
package net.dalnora.app.ui.share;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class SharedUsersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SharedUsersAdapter.ViewHolder target;

  private View itemSharedView;

  public SharedUsersAdapter$ViewHolder_ViewBinding(final SharedUsersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.cvShareStatus = Utils.findRequiredViewAsType(source, R.id.cvBigText, "field 'cvShareStatus'", AppCompatTextView.class);
    target.cvUserData = Utils.findRequiredViewAsType(source, R.id.cvSmallText, "field 'cvUserData'", AppCompatTextView.class);
    // The row container has no field; only its click is wired, so the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rlItemShared, "method 'onItemClicked'");
    itemSharedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SharedUsersAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvShareStatus = null;
    target.cvUserData = null;

    itemSharedView.setOnClickListener(null);
    itemSharedView = null;
  }
}
