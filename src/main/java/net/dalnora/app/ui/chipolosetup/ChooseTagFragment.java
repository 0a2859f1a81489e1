/*
 * Shows the tags for one Dalnora in a list and records the chosen one. newInstance puts the
 * Dalnora id and the selectable flag into the arguments, onCreate reads them back and loads the
 * Dalnora from dataStore, and onCreateView builds the TagAdapter with this fragment as its
 * listener. The adapter then calls back into onTagSelected, which saves the choice and tells the
 * host, or refreshTags, which rebuilds the list in place and hides the footer. The host activity
 * receives onTagChosen only if it implements TagSelectedListener.
 */
package net.dalnora.app.ui.chipolosetup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import net.dalnora.app.R;

import java.util.List;

import net.dalnora.app.ui.base.BaseFragment;
import net.dalnora.app.ui.chipolosetup.choosetag.TagAdapter;
import net.dalnora.app.ui.customviews.DividerItemDecoration;
import net.dalnora.app.ui.navigation.PictureResolver;
import net.dalnora.app.ui.navigation.TagItem;
import net.dalnora.model.model.Dalnora;
import net.dalnora.model.model.DalnoraManager;
import net.dalnora.model.model.Item;

/**
 * Lists tags for one Dalnora; choosing one stores its position as the Dalnora's tag index and
 * saves it.
 */
public class ChooseTagFragment extends BaseFragment implements TagAdapter.TagAdapterListener {

  /**
   * Optional callback for the host activity, fired after a chosen tag has been saved.
   */
  public interface TagSelectedListener {

    void onTagChosen(Dalnora dalnora);
  }

  @BindView(R.id.tagListRecycleView)
  RecyclerView tagListRecycleView;
  /**
   * Must be set before onCreate, which loads the Dalnora from it.
   */
  DalnoraManager dataStore;

  private Dalnora dalnora;

  /**
   * Null when the host does not implement TagSelectedListener or after onDetach; every use checks
   * for null.
   */
  private TagSelectedListener listener;
  private boolean selectable;
  private TagAdapter adapter;
  /**
   * The same list passed to the adapter in setupRecycler; refreshTags clears and refills it rather
   * than assigning a new list.
   */
  private List<TagItem> tags;

  public ChooseTagFragment() {
    // Required empty public constructor
  }


  /**
   * Arguments are used instead of constructor parameters because the platform recreates fragments
   * through the empty constructor and restores the arguments bundle.
   */
  public static ChooseTagFragment newInstance(long dalnoraId, boolean selectable) {

    ChooseTagFragment fragment = new ChooseTagFragment();
    Bundle args = new Bundle();
    args.putLong("dalnora_id", dalnoraId);
    args.putBoolean("selectable", selectable);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The id must name an existing Dalnora; later methods use dalnora without a null check.
    dalnora = dataStore.getChipolos().findById(getArguments().getLong("dalnora_id"));
    selectable = getArguments().getBoolean("selectable");
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflateView(inflater, R.layout.fragment_choose_tag, container);
    // setupRecycler reads tagListRecycleView, so it has to run after the layout has been inflated.
    setupRecycler();
    return view;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        navigateBack();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Unlike NameDalnoraFragment, a host that does not implement the callback is accepted and
    // simply gets no notification.
    if (context instanceof TagSelectedListener) {
      listener = (TagSelectedListener) context;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }


  private void setupRecycler() {
    tagListRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
    // The first load passes true, while refreshTags later passes false and hides the footer.
    tags = PictureResolver.getTagItems(dalnora, true);
    adapter = new TagAdapter(tags, selectable, this);
    adapter.setHeaderText(getString(R.string.AddDalnora_TagSelect_HeaderText));
    adapter.setFooterText(getString(R.string.DalnoraTagEditing_ShowMore_ButtonTitle));
    if (selectable) {
      // The stored tag index is used directly as the adapter position, the same numbering
      // onTagSelected writes back.
      adapter.setSelectedPosition(dalnora.getTagIndex());
    }
    tagListRecycleView.setAdapter(adapter);
    tagListRecycleView.addItemDecoration(new DividerItemDecoration(getContext()));
  }

  @Override
  public void onTagSelected(int position) {
    dalnora.setTagIndex(position);
    dataStore.save((Item) dalnora);
    // In selectable mode the row is marked and the screen closes before the host is notified;
    // otherwise the screen stays open.
    if (selectable) {
      adapter.setSelectedPosition(position);
      navigateBack();
    }
    if (listener != null) {
      listener.onTagChosen(dalnora);
    }
  }

  @Override
  public void refreshTags() {
    tags.clear();
    tags.addAll(PictureResolver.getTagItems(dalnora, false));
    adapter.setFooterVisible(false);
    adapter.refreshItems();
  }

  @Override
  public String getScreenName() {
    return "ChooseTag";
  }
}
