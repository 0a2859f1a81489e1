package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of the tic-tac-toe screen: the score counters for losses, ties and wins and the board.
 */
public final class FragmentTicTacToeBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView cvLoss;

    @NonNull
    public final TextView cvTie;

    @NonNull
    public final TextView cvWin;

    @NonNull
    public final TableLayout table;

    public FragmentTicTacToeBinding(@NonNull LinearLayout rootLayout, @NonNull TextView cvLoss, @NonNull TextView cvTie,
            @NonNull TextView cvWin, @NonNull TableLayout table) {
        this.rootLayout = rootLayout;
        this.cvLoss = cvLoss;
        this.cvTie = cvTie;
        this.cvWin = cvWin;
        this.table = table;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
