/*
 * Wires an UpgradeFragment to its layout. The constructor finds the status, remaining-time,
 * percent and cancel-layout views plus the progress bar and rotating dot. It also sets a listener
 * on the cancel button that calls onCancel, and reads the dot radius dimension. unbind clears the
 * view fields and the listener, and throws on a second call.
 */
package net.dalnora.app.ui.upgrade;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

import net.dalnora.app.ui.customviews.CircleWithImageCustomViewFull;

public class UpgradeFragment_ViewBinding implements Unbinder {
  private UpgradeFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View cancelButton;

  public UpgradeFragment_ViewBinding(final UpgradeFragment target, View source) {
    this.target = target;

    target.cvFwText = Utils.findRequiredViewAsType(source, R.id.cvFwText, "field 'cvFwText'", AppCompatTextView.class);
    target.cvRemaining = Utils.findRequiredViewAsType(source, R.id.cvRemaining, "field 'cvRemaining'", AppCompatTextView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.cvFwPercent = Utils.findRequiredViewAsType(source, R.id.cvFwPercent, "field 'cvFwPercent'", AppCompatTextView.class);
    target.cvRotatingDot = Utils.findRequiredViewAsType(source, R.id.cvRotatingDot, "field 'cvRotatingDot'", CircleWithImageCustomViewFull.class);
    target.btnCancelLayout = Utils.findRequiredView(source, R.id.btnCancelLayout, "field 'btnCancelLayout'");
    View view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancel'");
    cancelButton = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a quick
    // double tap calls onCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read as whole pixels; being a primitive, it is left alone by unbind.
    target.dotRadiusSize = res.getDimensionPixelSize(R.dimen.dot_size_small_radius);
  }

  @Override
  public void unbind() {
    UpgradeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvFwText = null;
    target.cvRemaining = null;
    target.progressBar = null;
    target.cvFwPercent = null;
    target.cvRotatingDot = null;
    target.btnCancelLayout = null;

    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
