/*
 * Wires a TicTacToeFragment to its inflated layout. The constructor finds the board table and the
 * win, tie and loss text views by id, stores them in the fragment's fields, and then reads the
 * picture padding dimension. unbind clears those view fields again.
 */
package net.dalnora.app.ui.tictactoe;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TableLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class TicTacToeFragment_ViewBinding implements Unbinder {
  private TicTacToeFragment target;

  public TicTacToeFragment_ViewBinding(TicTacToeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so a layout
    // lacking one of these views fails at bind time.
    target.tlTicTacToe = Utils.findRequiredViewAsType(source, R.id.tlTicTacToe, "field 'tlTicTacToe'", TableLayout.class);
    target.cvWin = Utils.findRequiredViewAsType(source, R.id.cvWin, "field 'cvWin'", AppCompatTextView.class);
    target.cvTie = Utils.findRequiredViewAsType(source, R.id.cvTie, "field 'cvTie'", AppCompatTextView.class);
    target.cvLoss = Utils.findRequiredViewAsType(source, R.id.cvLoss, "field 'cvLoss'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.picturePadding = res.getDimensionPixelSize(R.dimen.table_layout_picture_padding);
  }

  @Override
  public void unbind() {
    TicTacToeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTicTacToe = null;
    target.cvWin = null;
    target.cvTie = null;
    target.cvLoss = null;
  }
}
