/*
 * Binds an inflated tic-tac-toe fragment layout to a FragmentTicTacToeBinding. It looks up each
 * required child view by id and throws as soon as one is absent. BINDER exposes bind as a function
 * value for callers that take a View-to-binding factory.
 */
package app.tictactoe

import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.FragmentTicTacToeBinding
import net.dalnora.app.R

object TicTacToeBinder {
    val BINDER: (View) -> FragmentTicTacToeBinding = TicTacToeBinder::bind

    /**
     * The lookups run in the order cvLoss, cvTie, cvWin, llTie, tlTicTacToe, so the exception
     * names the first id that is missing. llTie must exist, but it is not passed to the binding.
     */
    fun bind(view: View): FragmentTicTacToeBinding {
        val cvLoss = ViewBindings.findChildViewById<TextView>(view, R.id.cvLoss)
        if (cvLoss == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cvLoss))
        }
        val cvTie = ViewBindings.findChildViewById<TextView>(view, R.id.cvTie)
        if (cvTie == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cvTie))
        }
        val cvWin = ViewBindings.findChildViewById<TextView>(view, R.id.cvWin)
        if (cvWin == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cvWin))
        }
        val llTie = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llTie)
        if (llTie == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.llTie))
        }
        val tlTicTacToe = ViewBindings.findChildViewById<TableLayout>(view, R.id.tlTicTacToe)
        if (tlTicTacToe == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tlTicTacToe))
        }
        // The cast requires the root view to be a LinearLayout, otherwise a ClassCastException is
        // thrown after all the lookups succeed.
        return FragmentTicTacToeBinding(view as LinearLayout, cvLoss, cvTie, cvWin, tlTicTacToe)
    }
}
