/*
 * Connects a LandingFragment to its inflated view: it sets the pager and indicator fields and
 * sends pager touches and both button clicks to the fragment's handlers. It keeps its own
 * references to the three views that get listeners so unbind can detach them.
 */
package net.dalnora.app.ui.authentication.landing;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

import me.relex.circleindicator.CircleIndicator;

public class LandingFragment_ViewBinding implements Unbinder {
  private LandingFragment target;

  private View introPagerView;
  private View logInButton;
  private View signUpButton;

  @SuppressLint("ClickableViewAccessibility")
  public LandingFragment_ViewBinding(LandingFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the pager field and the touch listener.
    view = Utils.findRequiredView(source, R.id.pager_intro, "field 'mIntroPager' and method 'onPagerTouched'");
    target.mIntroPager = Utils.castView(view, R.id.pager_intro, "field 'mIntroPager'", ViewPager.class);
    introPagerView = view;
    // The fragment's return value is passed through; false lets the ViewPager handle the touch
    // itself.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onPagerTouched();
      }
    });
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'mPagerIndicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.button_sign_up, "method 'onSignUpBtnClick'");
    signUpButton = view;
    // Clicks reach the fragment through ButterKnife's debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_log_in, "method 'onLogInBtnClick'");
    logInButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogInBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    LandingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntroPager = null;
    target.mPagerIndicator = null;

    // Listeners are removed through the stored views, because the buttons have no field on the
    // fragment and its pager field was nulled above.
    introPagerView.setOnTouchListener(null);
    introPagerView = null;
    signUpButton.setOnClickListener(null);
    signUpButton = null;
    logInButton.setOnClickListener(null);
    logInButton = null;
  }
}
