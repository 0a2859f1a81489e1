/*
 * Holds the footer row of the tag list, binding its text view and sending clicks on the row
 * container to an optional FooterClickListener with the row's adapter position.
 */
package net.dalnora.app.ui.chipolosetup.choosetag.viewholder;

import net.dalnora.app.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

public class FooterViewHolder extends RecyclerView.ViewHolder {
  public interface FooterClickListener {
    void onFooterSelected(int position);
  }

  @BindView(R.id.footer_text)
  public AppCompatTextView footerText;
  private FooterClickListener listener;

  public FooterViewHolder(View rootView) {
    this(rootView, null);
  }

  public FooterViewHolder(View rootView, FooterClickListener listener) {
    super(rootView);

    ButterKnife.bind(this, rootView);
    this.listener = listener;
  }

  @OnClick(R.id.container_item)
  @Optional
  void onFooterClick() {
    if (listener != null) {
      // Reported at click time, so the position reflects the row's current place in the adapter.
      listener.onFooterSelected(getAdapterPosition());
    }
  }
}
