/*
 * Connects NamedLocationsSettingsFragment to its layout: it fills six view fields and forwards
 * each change of the name field to afterNamedLocationTextChanged once the edit is applied.
 * Debounced taps on the remove button go to onRemoveQuietZoneClicked. unbind clears the fields,
 * then detaches the watcher and the click listener through the views it kept, and throws if called
 * a second time.
 */
package net.dalnora.app.ui.namedlocations;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class NamedLocationsSettingsFragment_ViewBinding implements Unbinder {
  private NamedLocationsSettingsFragment target;

  /**
   * Kept beside the watcher so unbind can remove that same watcher from that same view.
   */
  private View nameInputView;

  private TextWatcher nameInputTextWatcher;

  private View removeButtonView;

  public NamedLocationsSettingsFragment_ViewBinding(final NamedLocationsSettingsFragment target,
      View source) {
    this.target = target;

    View view;
    target.mInputNamedLocationNameLayout = Utils.findRequiredViewAsType(source, R.id.input_named_location_name_layout, "field 'mInputNamedLocationNameLayout'", TextInputLayout.class);
    // One lookup serves both the field and the watcher; castView then checks that the view is an
    // EditText.
    view = Utils.findRequiredView(source, R.id.input_named_location_name, "field 'mInputNamedLocationName' and method 'afterNamedLocationTextChanged'");
    target.mInputNamedLocationName = Utils.castView(view, R.id.input_named_location_name, "field 'mInputNamedLocationName'", EditText.class);
    nameInputView = view;
    // Only afterTextChanged forwards; the other two callbacks do nothing, so the fragment sees the
    // text once per edit, after it has been applied.
    nameInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // castParam hands the Editable on as a CharSequence, the type the fragment method takes.
        target.afterNamedLocationTextChanged(Utils.castParam(s, "afterTextChanged", 0, "afterNamedLocationTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(nameInputTextWatcher);
    target.mNetworkIdText = Utils.findRequiredViewAsType(source, R.id.bssidText, "field 'mNetworkIdText'", AppCompatTextView.class);
    target.cvLocation = Utils.findRequiredViewAsType(source, R.id.cvLocation, "field 'cvLocation'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.removeNamedLocationBtn, "field 'mRemoveNamedLocationBtn' and method 'onRemoveQuietZoneClicked'");
    target.mRemoveNamedLocationBtn = Utils.castView(view, R.id.removeNamedLocationBtn, "field 'mRemoveNamedLocationBtn'", AppCompatButton.class);
    removeButtonView = view;
    // Debounced like the other clicks, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveQuietZoneClicked();
      }
    });
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.ivMap, "field 'ivMap'", ImageView.class);
  }

  @Override
  public void unbind() {
    NamedLocationsSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputNamedLocationNameLayout = null;
    target.mInputNamedLocationName = null;
    target.mNetworkIdText = null;
    target.cvLocation = null;
    target.mRemoveNamedLocationBtn = null;
    target.ivMap = null;

    ((TextView) nameInputView).removeTextChangedListener(nameInputTextWatcher);
    // Removing the watcher comes after the fields are nulled, since it needs only nameInputView
    // and not the target.
    nameInputTextWatcher = null;
    nameInputView = null;

    removeButtonView.setOnClickListener(null);
    removeButtonView = null;
  }
}
