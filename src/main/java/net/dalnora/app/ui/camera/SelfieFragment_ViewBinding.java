/*
 * Connects SelfieFragment to its inflated layout. The constructor looks up each view by id, casts
 * it and stores it in the fragment's fields, routes clicks on four buttons to the fragment's
 * handlers, and then reads two dimension resources into pixel fields. unbind reverses this by
 * clearing the view fields and each click listener, and it may run only once.
 */
package net.dalnora.app.ui.camera;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SelfieFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SelfieFragment target;

  /**
   * Each clicked view is kept here so unbind can remove its listener.
   */
  private View viewCameraFlash;

  private View viewCameraRotate;

  private View viewCameraPreview;

  /**
   * The close button has no field in the fragment; this is its only reference.
   */
  private View viewCameraClose;

  public SelfieFragment_ViewBinding(final SelfieFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw an exception naming the field,
    // so a layout mismatch shows up on the first bind.
    target.flCameraPreview = Utils.findRequiredViewAsType(source, R.id.flCameraPreview, "field 'flCameraPreview'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fabCameraFlash, "field 'fabCameraFlash' and method 'onCameraFlashClicked'");
    target.fabCameraFlash = Utils.castView(view, R.id.fabCameraFlash, "field 'fabCameraFlash'", FloatingActionButton.class);
    viewCameraFlash = view;
    // The debouncing listener drops further clicks that arrive in the same frame and then calls
    // the handler; the flash handler gets the view so it can check its alpha.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraFlashClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabCameraRotate, "field 'fabCameraRotate' and method 'onCameraRotateClicked'");
    target.fabCameraRotate = Utils.castView(view, R.id.fabCameraRotate, "field 'fabCameraRotate'", FloatingActionButton.class);
    viewCameraRotate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraRotateClicked();
      }
    });
    target.viewSelfieCircle = Utils.findRequiredView(source, R.id.viewSelfieCircle, "field 'viewSelfieCircle'");
    target.cvShakeText = Utils.findRequiredViewAsType(source, R.id.cvShakeText, "field 'cvShakeText'", AppCompatTextView.class);
    target.seekBarZoom = Utils.findRequiredViewAsType(source, R.id.sliderZoom, "field 'seekBarZoom'", AppCompatSeekBar.class);
    view = Utils.findRequiredView(source, R.id.fabCameraPreview, "field 'fabCameraPreview' and method 'onCameraPreviewClicked'");
    target.fabCameraPreview = Utils.castView(view, R.id.fabCameraPreview, "field 'fabCameraPreview'", FloatingActionButton.class);
    viewCameraPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraPreviewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabCameraClose, "method 'onCameraClosedClicked'");
    viewCameraClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraClosedClicked();
      }
    });
    // Dimensions are converted to whole pixels, and a nonzero size never rounds down to 0.
    Resources res = source.getContext().getResources();
    target.CIRCLE_TRANSLATE_ANIM = res.getDimensionPixelSize(R.dimen.selfie_circle_translate);
    target.BITMAP_PICTURE_PREVIEW_SIZE = res.getDimensionPixelSize(R.dimen.selfie_picture_preview_size);
  }

  @Override
  public void unbind() {
    SelfieFragment target = this.target;
    // A second unbind throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flCameraPreview = null;
    target.fabCameraFlash = null;
    target.fabCameraRotate = null;
    target.viewSelfieCircle = null;
    target.cvShakeText = null;
    target.seekBarZoom = null;
    target.fabCameraPreview = null;

    // The listeners capture the fragment, so removing them stops the buttons from holding it after
    // unbinding.
    viewCameraFlash.setOnClickListener(null);
    viewCameraFlash = null;
    viewCameraRotate.setOnClickListener(null);
    viewCameraRotate = null;
    viewCameraPreview.setOnClickListener(null);
    viewCameraPreview = null;
    viewCameraClose.setOnClickListener(null);
    viewCameraClose = null;
  }
}
