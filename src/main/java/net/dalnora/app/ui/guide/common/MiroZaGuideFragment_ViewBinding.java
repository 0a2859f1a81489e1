/*
 * Wires MiroZaGuideFragment to its inflated layout. Each of seven ids is looked up as required and
 * stored in the fragment's matching field. The continue, enable-location and skip views also get
 * debounced click listeners that call the fragment's handlers. unbind reverses this once, nulling
 * the fields and the listeners.
 */
package net.dalnora.app.ui.guide.common;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class MiroZaGuideFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; the null state marks the binding as cleared.
   */
  private MiroZaGuideFragment target;

  private View continueBtnView;

  private View enableLocationBtnView;

  private View miroZaDesc3View;

  public MiroZaGuideFragment_ViewBinding(final MiroZaGuideFragment target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws when an id is missing, so both map layouts chosen in onCreateView
    // must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.continueBtn, "field 'mContinueBtn' and method 'onContinueButtonClick'");
    // castView checks that the found view is an AppCompatButton and fails with the field name in
    // its message if it is not.
    target.mContinueBtn = Utils.castView(view, R.id.continueBtn, "field 'mContinueBtn'", AppCompatButton.class);
    // Kept separately so unbind can detach the listener after the fragment's field has been
    // nulled.
    continueBtnView = view;
    // The debouncing listener ignores clicks that follow a handled one until it resets, so a quick
    // double tap calls onContinueButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueButtonClick();
      }
    });
    target.mMiroZaTitle2 = Utils.findRequiredViewAsType(source, R.id.miroZaTitle2, "field 'mMiroZaTitle2'", AppCompatTextView.class);
    target.mMiroZaDesc2 = Utils.findRequiredViewAsType(source, R.id.miroZaDesc2, "field 'mMiroZaDesc2'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.enableLocationBtn, "field 'mEnableLocationBtn' and method 'onEnableLocationButtonClick'");
    target.mEnableLocationBtn = Utils.castView(view, R.id.enableLocationBtn, "field 'mEnableLocationBtn'", AppCompatButton.class);
    enableLocationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnableLocationButtonClick();
      }
    });
    // The miroZaDesc3 text view doubles as the skip control and is bound to onSkipFeatureClick.
    view = Utils.findRequiredView(source, R.id.miroZaDesc3, "field 'mMiroZaDesc3' and method 'onSkipFeatureClick'");
    target.mMiroZaDesc3 = Utils.castView(view, R.id.miroZaDesc3, "field 'mMiroZaDesc3'", AppCompatTextView.class);
    miroZaDesc3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipFeatureClick();
      }
    });
    target.mBlurMapImage = Utils.findRequiredViewAsType(source, R.id.blurMapImage, "field 'mBlurMapImage'", ImageView.class);
    target.mGoogleMapImage = Utils.findRequiredViewAsType(source, R.id.googleMapImage, "field 'mGoogleMapImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MiroZaGuideFragment target = this.target;
    // A repeated unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment holds no views, so methods that read them, such as
    // updateViewsForLocation, cannot run safely afterwards.
    target.mContinueBtn = null;
    target.mMiroZaTitle2 = null;
    target.mMiroZaDesc2 = null;
    target.mEnableLocationBtn = null;
    target.mMiroZaDesc3 = null;
    target.mBlurMapImage = null;
    target.mGoogleMapImage = null;

    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
    enableLocationBtnView.setOnClickListener(null);
    enableLocationBtnView = null;
    miroZaDesc3View.setOnClickListener(null);
    miroZaDesc3View = null;
  }
}
