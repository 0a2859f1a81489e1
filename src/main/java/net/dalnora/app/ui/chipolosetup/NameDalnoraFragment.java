/*
 * Lets the user name a Dalnora that already exists in dataStore. onCreate reloads it by the id
 * stored in the arguments, and onCreateView shows its colour and tag picture in the circle view,
 * with the tag's name as the input hint. Pressing continue sets the typed or default name, saves
 * the Dalnora and passes it to the host through NameListener. onAttach throws for any host that
 * does not implement that interface.
 */
package net.dalnora.app.ui.chipolosetup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import net.dalnora.app.R;

import net.dalnora.app.ui.base.BaseFragment;
import net.dalnora.app.ui.customviews.CircleView;
import net.dalnora.app.ui.util.PictureResolver;
import net.dalnora.app.ui.navigation.TagItem;
import net.dalnora.model.model.Dalnora;
import net.dalnora.model.model.DalnoraManager;
import net.dalnora.model.model.Item;

public class NameDalnoraFragment extends BaseFragment {
  public interface NameListener {
    void onNameSet(Dalnora dalnora);
  }

  @BindView(R.id.add_tag_circle_view)
  CircleView addTagCircleView;
  @BindView(R.id.add_name_edit_text)
  EditText mAddNameEditText;
  /**
   * Has to be assigned before onCreate, which reads the Dalnora from it.
   */
  DalnoraManager dataStore;

  private NameListener listener;
  private Dalnora dalnora;

  /**
   * Only the id goes into the arguments; onCreate reloads the Dalnora from dataStore, so it must
   * already be stored there.
   */
  public static NameDalnoraFragment newInstance(Dalnora dalnora) {

    NameDalnoraFragment fragment = new NameDalnoraFragment();
    Bundle args = new Bundle();
    args.putLong("dalnora_id", dalnora.getId());
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    dalnora = dataStore.getChipolos().findById(getArguments().getLong("dalnora_id"));
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflateView(inflater, R.layout.fragment_name_dalnora, container);


    addTagCircleView.setFillColor((int) dalnora.getColor().getValue());
    TagItem tag = PictureResolver.getTagItem(dalnora);
    addTagCircleView.setPictureResource(tag.getPictureResource());
    // The hint shows the tag's name inside the empty field, while an empty entry is saved with the
    // default name resource for this Dalnora.
    mAddNameEditText.setHint(tag.getName());

    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof NameListener) {
      listener = (NameListener) context;
    } else {
      // Fails at attach time, so a host that lacks the callback is caught before the user can
      // reach the continue button.
      throw new RuntimeException(context.toString() + " must implement NameListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @OnClick(R.id.add_continue_btn)
  void onContinueClick() {
    // Whitespace-only input counts as empty and gets the default name for this Dalnora.
    String name = mAddNameEditText.getText().toString().trim();
    if (name.equals("")) {
      name = getString(PictureResolver.getDefaultNameResource(dalnora));
      dalnora.setName(name);
    } else {
      dalnora.setName(name);
    }
    // The save comes before the callback, so the host receives a Dalnora whose new name is already
    // stored.
    dataStore.save((Item) dalnora);

    // The listener becomes null after onDetach, so a late click saves the name without notifying
    // the host.
    if (listener != null) {
      listener.onNameSet(dalnora);
    }
  }

  @Override
  public String getScreenName() {
    return "AddNameDalnora";
  }
}
