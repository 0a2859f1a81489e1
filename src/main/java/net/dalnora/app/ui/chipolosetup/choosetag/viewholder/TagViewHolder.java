/*
 * Holds one tag row, binding its selection image, tag picture and name, and sends clicks on the
 * row to an optional TagClickListener with the row's current adapter position.
 */
package net.dalnora.app.ui.chipolosetup.choosetag.viewholder;

import net.dalnora.app.R;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.dalnora.app.ui.customviews.CircleView;

public class TagViewHolder extends RecyclerView.ViewHolder {
  public interface TagClickListener {
    void onTagClicked(int position);
  }

  @BindView(R.id.tag_selected)
  public ImageView tagSelected;
  @BindView(R.id.tag_image)
  public CircleView tagImage;
  @BindView(R.id.tag_name)
  public AppCompatTextView tagName;

  private TagClickListener listener;

  public TagViewHolder(View rootView, boolean selectable, TagClickListener listener) {
    super(rootView);

    ButterKnife.bind(this, rootView);
    this.listener = listener;

    // Selectable rows keep the selection image's space while it is hidden, so the row layout does
    // not shift when it is later shown. Non-selectable rows drop that space entirely.
    tagSelected.setVisibility(selectable ? View.INVISIBLE : View.GONE);
  }

  @OnClick(R.id.container_item)
  void onItemClick() {
    if (listener != null) {
      // The position is read at click time, so it follows the row if items above it change.
      listener.onTagClicked(getAdapterPosition());
    }
  }
}
