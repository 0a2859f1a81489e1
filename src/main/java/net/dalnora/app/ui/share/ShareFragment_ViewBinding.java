/*
 * Connects ShareFragment's view fields to the views in its inflated layout, looked up by id. It
 * also routes taps on the add-share button to onAddShareBtn. unbind reverses all of this and may
 * run only once.
 */
package net.dalnora.app.ui.share;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

import net.dalnora.app.ui.customviews.preference.ButtonPreferenceView;

public class ShareFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ShareFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View addShareBtnView;

  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the id is absent or the view has the wrong type.
    target.mSharingUsersList = Utils.findRequiredViewAsType(source, R.id.sharingUsersList, "field 'mSharingUsersList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addShareBtn, "field 'mAddShareBtn' and method 'onAddShareBtn'");
    target.mAddShareBtn = Utils.castView(view, R.id.addShareBtn, "field 'mAddShareBtn'", ButtonPreferenceView.class);
    addShareBtnView = view;
    // The debouncing listener drops repeated taps that come in quick succession, so the host's
    // onAddShareBtn is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddShareBtn();
      }
    });
    target.mNeedUpgradeText = Utils.findRequiredViewAsType(source, R.id.needUpgradeText, "field 'mNeedUpgradeText'", AppCompatTextView.class);
    target.mAlreadySharedLayout = Utils.findRequiredView(source, R.id.alreadySharedLayout, "field 'mAlreadySharedLayout'");
    target.mAlreadyShared = Utils.findRequiredViewAsType(source, R.id.alreadyShared, "field 'mAlreadyShared'", AppCompatTextView.class);
    target.mAlreadySharedName = Utils.findRequiredViewAsType(source, R.id.alreadySharedName, "field 'mAlreadySharedName'", AppCompatTextView.class);
    target.mAlreadySharedRemove = Utils.findRequiredViewAsType(source, R.id.alreadySharedRemove, "field 'mAlreadySharedRemove'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ShareFragment target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSharingUsersList = null;
    target.mAddShareBtn = null;
    target.mNeedUpgradeText = null;
    target.mAlreadySharedLayout = null;
    target.mAlreadyShared = null;
    target.mAlreadySharedName = null;
    target.mAlreadySharedRemove = null;

    // Removing the listener stops the button from reaching the fragment after its fields are
    // cleared.
    addShareBtnView.setOnClickListener(null);
    addShareBtnView = null;
  }
}
