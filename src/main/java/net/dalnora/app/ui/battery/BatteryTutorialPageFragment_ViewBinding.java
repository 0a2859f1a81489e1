/*
 * Sets the image, text and button fields of a BatteryTutorialPageFragment and sends button clicks
 * to onContinueClick. unbind nulls those fields and removes the click listener.
 */
package net.dalnora.app.ui.battery;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class BatteryTutorialPageFragment_ViewBinding implements Unbinder {
  private BatteryTutorialPageFragment target;

  private View nextButtonView;

  public BatteryTutorialPageFragment_ViewBinding(BatteryTutorialPageFragment target, View source) {
    this.target = target;

    View view;
    target.instructionsImage = Utils.findRequiredViewAsType(source, R.id.image_instructions, "field 'instructionsImage'", ImageView.class);
    target.instructionsText = Utils.findRequiredViewAsType(source, R.id.text_instructions, "field 'instructionsText'", AppCompatTextView.class);
    // One lookup serves both the nextButton field and the click handler.
    view = Utils.findRequiredView(source, R.id.button_continue, "field 'nextButton' and method 'onContinueClick'");
    target.nextButton = Utils.castView(view, R.id.button_continue, "field 'nextButton'", Button.class);
    nextButtonView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    BatteryTutorialPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.instructionsImage = null;
    target.instructionsText = null;
    target.nextButton = null;

    // The listener is removed through the stored view, because the fragment's field was already
    // nulled.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
