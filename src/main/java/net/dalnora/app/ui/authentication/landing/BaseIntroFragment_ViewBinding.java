/*
 * Fills the three intro view fields of a BaseIntroFragment from an inflated view, and clears them
 * again on unbind. The constructor does the lookups and unbind nulls the same fields.
 */
package net.dalnora.app.ui.authentication.landing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class BaseIntroFragment_ViewBinding implements Unbinder {
  private BaseIntroFragment target;

  public BaseIntroFragment_ViewBinding(BaseIntroFragment target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_image, "field 'mImage'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitleText'", TextView.class);
    target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'mDescriptionText'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseIntroFragment target = this.target;
    // Unbinding works once per binding: target is cleared first, so a second call throws instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitleText = null;
    target.mDescriptionText = null;
  }
}
