/*
 * Connects a SelfiePictureFragment to the views under a root view. The constructor finds the
 * retake, save and share buttons, the save top line and the selfie image, stores them in the
 * fragment's fields and gives each button a debounced click listener that calls the matching
 * fragment handler. It also reads a button height from resources in pixels. unbind undoes the view
 * wiring and may run only once, since a second call throws.
 */
package net.dalnora.app.ui.camera;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class SelfiePictureFragment_ViewBinding implements Unbinder {
  private SelfiePictureFragment target;

  /**
   * Kept so unbind can remove this button's listener; the share and save buttons have matching
   * fields for the same reason.
   */
  private View viewCameraRetake;

  private View viewCameraSave;

  private View viewCameraShare;

  public SelfiePictureFragment_ViewBinding(final SelfiePictureFragment target, View source) {
    this.target = target;

    View view;
    // The description string is the text used in the error when the view is missing, so a layout
    // without this id fails here at bind time.
    view = Utils.findRequiredView(source, R.id.cvCameraRetake, "field 'cvCameraRetake' and method 'onCameraRetakeClicked'");
    target.cvCameraRetake = Utils.castView(view, R.id.cvCameraRetake, "field 'cvCameraRetake'", AppCompatButton.class);
    viewCameraRetake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCameraRetakeClicked();
      }
    });
    target.topLineSave = Utils.findRequiredView(source, R.id.topLineSave, "field 'topLineSave'");
    view = Utils.findRequiredView(source, R.id.cvCameraSave, "field 'cvCameraSave' and method 'onCameraSaveClicked'");
    target.cvCameraSave = Utils.castView(view, R.id.cvCameraSave, "field 'cvCameraSave'", AppCompatButton.class);
    viewCameraSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCameraSaveClicked();
      }
    });
    target.ivSelfiePicture = Utils.findRequiredViewAsType(source, R.id.ivSelfiePicture, "field 'ivSelfiePicture'", ImageView.class);
    // The share button gets only a click listener; no fragment field receives it, so unbind has
    // nothing to null on the fragment for it.
    view = Utils.findRequiredView(source, R.id.cvCameraShare, "method 'onCameraShareClicked'");
    viewCameraShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCameraShareClicked();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // A plain pixel size rather than a view reference, so unbind leaves it in place.
    target.baseButtonHeight = res.getDimensionPixelSize(R.dimen.base_button_height);
  }

  @Override
  public void unbind() {
    SelfiePictureFragment target = this.target;
    // Clearing this.target before anything else makes a second unbind throw instead of touching
    // the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvCameraRetake = null;
    target.topLineSave = null;
    target.cvCameraSave = null;
    target.ivSelfiePicture = null;

    viewCameraRetake.setOnClickListener(null);
    viewCameraRetake = null;
    viewCameraSave.setOnClickListener(null);
    viewCameraSave = null;
    viewCameraShare.setOnClickListener(null);
    viewCameraShare = null;
  }
}
