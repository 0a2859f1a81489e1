/*
 * Binds HelpFragment's version label and nine buttons from the given view. Each button gets a
 * debouncing click listener that calls one fragment method. Its view is kept in a field here, not
 * on the fragment, so unbind can later remove the listener. unbind nulls the fragment's version
 * field, then detaches and drops every button listener; a second call throws.
 */
package net.dalnora.app.ui.help;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  /**
   * These button views are held only for unbind; the fragment reaches them only through its click
   * methods.
   */
  private View addDalnoraButton;

  private View supportButton;

  private View feedbackButton;

  private View privacyPolicyButton;

  private View regulatoryButton;

  private View rateUsButton;

  private View twitterButton;

  private View facebookButton;

  private View instagramButton;

  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    View view;
    // The version label is the one view stored on the fragment, since onCreateView writes text
    // into it.
    target.mVersionText = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'mVersionText'", TextView.class);
    // findRequiredView throws if the id is absent, and the error names the method that was to be
    // bound.
    view = Utils.findRequiredView(source, R.id.button_add_dalnora, "method 'onAddDalnoraClicked'");
    addDalnoraButton = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on add does not send
    // two add requests to the host.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddDalnoraClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_support, "method 'onSupportClicked'");
    supportButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSupportClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_feedback, "method 'onSendFeedbackClicked'");
    feedbackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendFeedbackClicked();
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
    view = Utils.findRequiredView(source, R.id.button_regulatory, "method 'onRegulatoryClicked'");
    regulatoryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegulatoryClicked();
      }
    });
    // From here on the ids use a help_ prefix rather than button_; each must still exist in the
    // bound layout.
    view = Utils.findRequiredView(source, R.id.help_rateus_btn, "method 'onRateusClick'");
    rateUsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRateusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_twitter_btn, "method 'onTwitterClick'");
    twitterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTwitterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_facebook_btn, "method 'onFacebookClick'");
    facebookButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFacebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_instagram_btn, "method 'onInstagramClick'");
    instagramButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInstagramClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets mVersionText be cleared after this.target is nulled; that null target is
    // what makes a second unbind throw.
    HelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionText = null;

    // Each anonymous listener captures the fragment, so removing it stops the button views from
    // holding the fragment after unbind.
    addDalnoraButton.setOnClickListener(null);
    addDalnoraButton = null;
    supportButton.setOnClickListener(null);
    supportButton = null;
    feedbackButton.setOnClickListener(null);
    feedbackButton = null;
    privacyPolicyButton.setOnClickListener(null);
    privacyPolicyButton = null;
    regulatoryButton.setOnClickListener(null);
    regulatoryButton = null;
    rateUsButton.setOnClickListener(null);
    rateUsButton = null;
    twitterButton.setOnClickListener(null);
    twitterButton = null;
    facebookButton.setOnClickListener(null);
    facebookButton = null;
    instagramButton.setOnClickListener(null);
    instagramButton = null;
  }
}
