/*
 * Wires a ProviderPickerFragment to an inflated view tree and unwires it again. The constructor
 * looks up the toolbar, its title and one text view, and writes them into the fragment's fields.
 * It then finds four buttons, keeps a reference to each, and attaches a click listener that calls
 * the matching fragment method. unbind reverses all of this and may run only once per instance; a
 * second call throws.
 */
package net.dalnora.app.ui.authentication;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class ProviderPickerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its marker that the bindings
   * are already cleared.
   */
  private ProviderPickerFragment target;

  /**
   * The fragment has no field for this button; the reference is kept only so unbind can detach its
   * listener.
   */
  private View googleAuthButton;

  private View facebookAuthButton;

  private View emailAuthButton;

  private View privacyPolicyButton;

  public ProviderPickerFragment_ViewBinding(final ProviderPickerFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    target.mAuthViaSocialNetworkText = Utils.findRequiredViewAsType(source, R.id.text_auth_via_social_network, "field 'mAuthViaSocialNetworkText'", TextView.class);
    // findRequiredView fails if source has no view with this id; the quoted string names the bound
    // method for that failure's message.
    view = Utils.findRequiredView(source, R.id.button_google_auth, "method 'onAuthWithGooglelClicked'");
    googleAuthButton = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // onAuthWithGooglelClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAuthWithGooglelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_facebook_auth, "method 'onAuthWithFacebookClicked'");
    facebookAuthButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAuthWithFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_email_auth, "method 'onAuthWithEmailClicked'");
    emailAuthButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAuthWithEmailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_privacy_policy, "method 'onPrivacyPolicyClicked'");
    privacyPolicyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyPolicyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProviderPickerFragment target = this.target;
    // A second unbind finds target already null and stops here instead of touching the nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so the guard above holds for any later call.
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mAuthViaSocialNetworkText = null;

    // Removing each listener drops the anonymous class's reference to the old fragment before the
    // view reference itself is released.
    googleAuthButton.setOnClickListener(null);
    googleAuthButton = null;
    facebookAuthButton.setOnClickListener(null);
    facebookAuthButton = null;
    emailAuthButton.setOnClickListener(null);
    emailAuthButton = null;
    privacyPolicyButton.setOnClickListener(null);
    privacyPolicyButton = null;
  }
}
