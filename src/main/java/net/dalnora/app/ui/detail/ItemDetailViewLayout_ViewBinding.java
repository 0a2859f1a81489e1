/*
 * Connects ItemDetailViewLayout's fields and click handlers to views found under a source view,
 * and undoes that connection. The constructor looks up each view id, checks its type and stores it
 * on the target, attaches click listeners for six views that call the target's handler methods,
 * and reads three pixel dimensions. unbind clears the target's view fields and detaches those
 * listeners, and a second call throws.
 */
package net.dalnora.app.ui.detail;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

import net.dalnora.app.ui.customviews.CircleView;
import net.dalnora.app.ui.customviews.MapAndCircleView;
import net.dalnora.app.ui.main.base.ItemCardView;

public class ItemDetailViewLayout_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ItemDetailViewLayout target;

  /**
   * Views with listeners are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View viewMapImage;

  private View viewOtherBtn;

  private View viewRingBtn;

  private View viewStopRingBtn;

  private View viewLocationServices;

  private View viewWhatImage;

  public ItemDetailViewLayout_ViewBinding(final ItemDetailViewLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.ivMapImage, "field 'ivMapImage' and method 'onMapClick'");
    // castView checks that the view is a RelativeLayout before assigning it.
    target.ivMapImage = Utils.castView(view, R.id.ivMapImage, "field 'ivMapImage'", RelativeLayout.class);
    viewMapImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClick();
      }
    });
    // Views with no click handler need only a lookup with a type check.
    target.ivMapImageImg = Utils.findRequiredViewAsType(source, R.id.ivMapImageImg, "field 'ivMapImageImg'", MapAndCircleView.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.llCard, "field 'llCard'", LinearLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.item_card_view, "field 'cardView'", ItemCardView.class);
    // No listener is attached here; the layout attaches its own listener to notifyBtn and
    // stopSearchingBtn in onFinishInflate after binding.
    target.notifyBtn = Utils.findRequiredViewAsType(source, R.id.notifyBtn, "field 'notifyBtn'", AppCompatButton.class);
    // otherBtn, cvRingBtn and cvStopRingBtn all route to the same onButtonClick handler.
    view = Utils.findRequiredView(source, R.id.otherBtn, "field 'otherBtn' and method 'onButtonClick'");
    target.otherBtn = Utils.castView(view, R.id.otherBtn, "field 'otherBtn'", AppCompatButton.class);
    viewOtherBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    target.stopSearchingBtn = Utils.findRequiredViewAsType(source, R.id.stopSearchingBtn, "field 'stopSearchingBtn'", AppCompatButton.class);
    view = Utils.findRequiredView(source, R.id.cvRingBtn, "field 'cvRingBtn' and method 'onButtonClick'");
    target.cvRingBtn = Utils.castView(view, R.id.cvRingBtn, "field 'cvRingBtn'", AppCompatButton.class);
    viewRingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cvStopRingBtn, "field 'cvStopRingBtn' and method 'onButtonClick'");
    target.cvStopRingBtn = Utils.castView(view, R.id.cvStopRingBtn, "field 'cvStopRingBtn'", AppCompatButton.class);
    viewStopRingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    target.llHint = Utils.findRequiredViewAsType(source, R.id.llHint, "field 'llHint'", LinearLayout.class);
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tvHint1, "field 'tvHint1'", AppCompatTextView.class);
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tvHint2, "field 'tvHint2'", AppCompatTextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.llLocationServicesMapOverlay = Utils.findRequiredViewAsType(source, R.id.llLocationServicesMapOverlay, "field 'llLocationServicesMapOverlay'", LinearLayout.class);
    target.cvLocationServicesMapOverlayImage = Utils.findRequiredViewAsType(source, R.id.cvLocationServicesMapOverlayImage, "field 'cvLocationServicesMapOverlayImage'", CircleView.class);
    target.tvLocationServicesMapOverlayTitle = Utils.findRequiredViewAsType(source, R.id.tvLocationServicesMapOverlayTitle, "field 'tvLocationServicesMapOverlayTitle'", TextView.class);
    target.tvLocationServicesMapOverlayText = Utils.findRequiredViewAsType(source, R.id.tvLocationServicesMapOverlayText, "field 'tvLocationServicesMapOverlayText'", TextView.class);
    // Clicks on this button go to onLocationServicesClick, whichever tip tag it carries.
    view = Utils.findRequiredView(source, R.id.bLocationServices, "field 'bLocationServices' and method 'onLocationServicesClick'");
    target.bLocationServices = Utils.castView(view, R.id.bLocationServices, "field 'bLocationServices'", AppCompatButton.class);
    viewLocationServices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationServicesClick();
      }
    });
    // A click on this image calls onWhatClick, which expands the card.
    view = Utils.findRequiredView(source, R.id.what_image_view, "field 'whatImageView' and method 'onWhatClick'");
    target.whatImageView = Utils.castView(view, R.id.what_image_view, "field 'whatImageView'", AppCompatImageView.class);
    viewWhatImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhatClick();
      }
    });
    // Dimensions are read in pixels. Middle and max both come from dalnora_detail_map_max,
    // matching the @BindDimen annotations on the target.
    Resources res = source.getContext().getResources();
    // The target's computeMapHeights later replaces middle and max with measured values; min keeps
    // this value.
    target.map_height_min = res.getDimensionPixelSize(R.dimen.dalnora_detail_map_min);
    target.map_height_middle = res.getDimensionPixelSize(R.dimen.dalnora_detail_map_max);
    target.map_height_max = res.getDimensionPixelSize(R.dimen.dalnora_detail_map_max);
  }

  @Override
  public void unbind() {
    ItemDetailViewLayout target = this.target;
    // A second unbind fails instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMapImage = null;
    target.ivMapImageImg = null;
    target.llCard = null;
    target.cardView = null;
    target.notifyBtn = null;
    target.otherBtn = null;
    target.stopSearchingBtn = null;
    target.cvRingBtn = null;
    target.cvStopRingBtn = null;
    target.llHint = null;
    target.tvHint1 = null;
    target.tvHint2 = null;
    target.llBottom = null;
    target.llLocationServicesMapOverlay = null;
    target.cvLocationServicesMapOverlayImage = null;
    target.tvLocationServicesMapOverlayTitle = null;
    target.tvLocationServicesMapOverlayText = null;
    target.bLocationServices = null;
    target.whatImageView = null;

    // Listeners are removed so the views no longer call into the target after unbinding.
    viewMapImage.setOnClickListener(null);
    viewMapImage = null;
    viewOtherBtn.setOnClickListener(null);
    viewOtherBtn = null;
    viewRingBtn.setOnClickListener(null);
    viewRingBtn = null;
    viewStopRingBtn.setOnClickListener(null);
    viewStopRingBtn = null;
    viewLocationServices.setOnClickListener(null);
    viewLocationServices = null;
    viewWhatImage.setOnClickListener(null);
    viewWhatImage = null;
  }
}
