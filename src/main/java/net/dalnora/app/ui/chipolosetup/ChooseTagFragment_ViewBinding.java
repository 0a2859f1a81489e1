/*
 * Binds ChooseTagFragment's recycler view field from the root view, failing at bind time if the id
 * is missing or not a RecyclerView. unbind clears the field and throws if it is called a second
 * time.
 */
package net.dalnora.app.ui.chipolosetup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class ChooseTagFragment_ViewBinding implements Unbinder {
  private ChooseTagFragment target;

  public ChooseTagFragment_ViewBinding(ChooseTagFragment target, View source) {
    this.target = target;

    target.tagListRecycleView = Utils.findRequiredViewAsType(source, R.id.tagListRecycleView, "field 'tagListRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseTagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagListRecycleView = null;
  }
}
