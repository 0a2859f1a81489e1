/*
 * Binds NameDalnoraFragment's circle view and name field from the root view and wires the continue
 * button to onContinueClick through a debounced listener. unbind nulls the two fields, removes the
 * button listener and throws if it is called twice.
 */
package net.dalnora.app.ui.chipolosetup;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

import net.dalnora.app.ui.customviews.CircleView;

public class NameDalnoraFragment_ViewBinding implements Unbinder {
  private NameDalnoraFragment target;

  /**
   * The continue button is not a field on the fragment, so this reference is the only way unbind
   * can reach it to remove the listener.
   */
  private View viewAddContinue;

  public NameDalnoraFragment_ViewBinding(final NameDalnoraFragment target, View source) {
    this.target = target;

    View view;
    target.addTagCircleView = Utils.findRequiredViewAsType(source, R.id.add_tag_circle_view, "field 'addTagCircleView'", CircleView.class);
    target.mAddNameEditText = Utils.findRequiredViewAsType(source, R.id.add_name_edit_text, "field 'mAddNameEditText'", EditText.class);
    // A required lookup, so a layout without the continue button fails here rather than on the
    // first click.
    view = Utils.findRequiredView(source, R.id.add_continue_btn, "method 'onContinueClick'");
    viewAddContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    NameDalnoraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addTagCircleView = null;
    target.mAddNameEditText = null;

    viewAddContinue.setOnClickListener(null);
    viewAddContinue = null;
  }
}
