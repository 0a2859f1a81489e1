/*
 * Holds the header row of the tag list, binding its text view and sending clicks on the row
 * container to an optional HeaderClickListener with the row's current adapter position.
 */
package net.dalnora.app.ui.chipolosetup.choosetag.viewholder;

import net.dalnora.app.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
  public interface HeaderClickListener {
    void onHeaderSelected(int position);
  }

  @BindView(R.id.header_text)
  public AppCompatTextView headerText;
  private HeaderClickListener listener;

  public HeaderViewHolder(View rootView) {
    this(rootView, null);
  }

  public HeaderViewHolder(View rootView, HeaderClickListener listener) {
    super(rootView);

    ButterKnife.bind(this, rootView);
    this.listener = listener;
  }

  @OnClick(R.id.container_item)
  void onHeaderClick() {
    if (listener != null) {
      // The listener may be null when the single-argument constructor was used, in which case the
      // click does nothing.
      listener.onHeaderSelected(getAdapterPosition());
    }
  }
}
