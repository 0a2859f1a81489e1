/*
 * Binds the search-party fragment's description text and both buttons from the given view, routes
 * the button clicks to onEnableBleClick and onContinueBtnClick, and undoes all of it in unbind.
 * Each button view is also kept here so that unbind can remove its listener.
 */
package net.dalnora.app.ui.guide.device;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class SearchPartyGuideFragment_ViewBinding implements Unbinder {
  private SearchPartyGuideFragment target;

  private View enableBleButton;

  private View continueBleButton;

  public SearchPartyGuideFragment_ViewBinding(final SearchPartyGuideFragment target,
      View source) {
    this.target = target;

    View view;
    target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.searchPartyDesc, "field 'mDescriptionText'", TextView.class);
    // One lookup serves both the field and the click; castView then checks that the view is an
    // AppCompatButton and fails at bind time if it is not.
    view = Utils.findRequiredView(source, R.id.enableBleBtn, "field 'mEnableBleBtn' and method 'onEnableBleClick'");
    target.mEnableBleBtn = Utils.castView(view, R.id.enableBleBtn, "field 'mEnableBleBtn'", AppCompatButton.class);
    enableBleButton = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap cannot start
    // two enable requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnableBleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.continueBleBtn, "field 'mContinueBleBtn' and method 'onContinueBtnClick'");
    target.mContinueBleBtn = Utils.castView(view, R.id.continueBleBtn, "field 'mContinueBleBtn'", AppCompatButton.class);
    continueBleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fragment's fields be nulled after this.target is cleared, and that
    // cleared target is what makes a second unbind throw.
    SearchPartyGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescriptionText = null;
    target.mEnableBleBtn = null;
    target.mContinueBleBtn = null;

    enableBleButton.setOnClickListener(null);
    enableBleButton = null;
    continueBleButton.setOnClickListener(null);
    continueBleButton = null;
  }
}
