/*
 * Butter Knife binder for CydaVexGuideFragment. The constructor looks up the video and description
 * views by id, checks their types and stores them in the fragment's fields. unbind clears those
 * fields, and calling it a second time throws IllegalStateException.
 */
package net.dalnora.app.ui.guide.beginners;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalnora.app.R;

import net.dalnora.app.ui.customviews.VideoTextureView;

public class CydaVexGuideFragment_ViewBinding implements Unbinder {
  private CydaVexGuideFragment target;

  public CydaVexGuideFragment_ViewBinding(CydaVexGuideFragment target, View source) {
    this.target = target;

    target.mCydaVexVideo = Utils.findRequiredViewAsType(source, R.id.cydaVexVideo, "field 'mCydaVexVideo'", VideoTextureView.class);
    target.mCydaVexDesc = Utils.findRequiredViewAsType(source, R.id.cydaVexDesc, "field 'mCydaVexDesc'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CydaVexGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCydaVexVideo = null;
    target.mCydaVexDesc = null;
  }
}
