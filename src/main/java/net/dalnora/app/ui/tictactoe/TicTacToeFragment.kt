/*
 * Shows a three-by-three board of image cells and passes the player's taps to a TicTacToeGame,
 * which is created again for each new game. A tap is matched to its cell by scanning the rows. An
 * empty cell gets a circle and is set to PLAYER on the game's board. If checkGameOver reports no
 * end, message 1 is queued on the game's handler, and the cell listeners are then cleared. Cells
 * are numbered row by row as 3 * row + column. Win, tie and loss counts live in static fields of
 * TicTacToeGame and are reset when the view is destroyed.
 */
package net.dalnora.app.ui.tictactoe

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TableRow
import androidx.fragment.app.Fragment
import net.dalnora.app.R
import delegates.bindViewBinding
import app.logging.Logger2
import app.tictactoe.Mark as CellState
import app.tictactoe.TicTacToeBinder
import app.tictactoe.TicTacToeGame
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class TicTacToeFragment : Fragment(R.layout.fragment_tic_tac_toe), View.OnClickListener  {
    companion object {
        val moveDelay = 1.toDuration(DurationUnit.SECONDS)
    }

    /**
     * binding.table must hold three TableRow children of three ImageView cells each, because every
     * cell access below casts on that shape.
     */
    val binding by bindViewBinding(TicTacToeBinder.BINDER)
    /**
     * The no-argument Handler takes the looper of the thread that first reads it, and
     * onDestroyView uses it to drop pendingRestart.
     */
    val handler by lazy(::Handler)
    // Padding inside each board cell, in pixels
    val cellPadding by lazy { (resources.displayMetrics.density * 8).toInt() }

    /**
     * This is assigned in onViewCreated and replaced by startGame; onClick and onDestroyView read
     * it, so they need onViewCreated to have run first.
     */
    private lateinit var ticTacToe: TicTacToeGame

    /** Games the player won since the board was shown. */
    val wins: Int get() = TicTacToeGame.playerWins
    /** Games that ended in a tie since the board was shown. */
    val ties: Int get() = TicTacToeGame.ties
    /** Games the player lost since the board was shown. */
    val losses: Int get() = TicTacToeGame.computerWins
    // The queued start of the next game, dropped with the view.
    var pendingRestart: Runnable? = null

    // Views and padding that TicTacToeFragment_ViewBinding (Butter Knife) binds.
    @JvmField var tlTicTacToe: android.widget.TableLayout? = null
    @JvmField var cvWin: androidx.appcompat.widget.AppCompatTextView? = null
    @JvmField var cvTie: androidx.appcompat.widget.AppCompatTextView? = null
    @JvmField var cvLoss: androidx.appcompat.widget.AppCompatTextView? = null
    @JvmField var picturePadding: Int = 0

    /**
     * A null token removes every callback and message on the game's handler, so no queued move
     * runs after the view is gone, and the counters start again from zero for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        ticTacToe.handler.removeCallbacksAndMessages(null)
        TicTacToeGame.playerWins = 0
        TicTacToeGame.computerWins = 0
        TicTacToeGame.ties = 0
        pendingRestart?.let { handler.removeCallbacks(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each new view starts with firstPlayer set to false, and startGame later replaces this
        // game with the caller's choice.
        ticTacToe = TicTacToeGame(firstPlayer = false, tttFragment = this)
    }

    // Empties all nine cells, then a new game replaces the old one.
    fun startGame(playerFirst: Boolean) {
        // Row i is table child i and column j is child j of that row, the same mapping that
        // drawMark and onClick use for index 3 * i + j.
        for (i in 0 until 3) {
            for (j in 0 until 3) {
                ((binding.table.getChildAt(i) as TableRow).getChildAt(j) as ImageView).setImageDrawable(null)
            }
        }
        ticTacToe = TicTacToeGame(playerFirst, this)
    }

    /**
     * Passing this fragment lets all nine cells take taps, while passing null, as onClick does
     * after a move, stops them.
     */
    fun setCellListeners(listener: View.OnClickListener?) {
        for (i in 0 until 3) {
            for (j in 0 until 3) {
                ((binding.table.getChildAt(i) as TableRow).getChildAt(j) as ImageView).apply {
                    setOnClickListener(listener)
                }
            }
        }
    }

    /**
     * index must be in 0..8, for example index 5 gives row 5 / 3 = 1 and column 5 % 3 = 2, and
     * both marks get the same padding and tint.
     */
    fun drawMark(index: Int, isCircle: Boolean) {
        val i = index / 3
        val j = index % 3
        binding.table.getChildAt(i).apply {
            (this as TableRow).getChildAt(j).apply {
                (this as ImageView).apply {
                    setPadding(cellPadding, cellPadding, cellPadding, cellPadding)
                    if (isCircle) setImageResource(R.drawable.tic_tac_toe_circle)
                    else setImageResource(R.drawable.tic_tac_toe_x)
                    // requireContext means this call needs the fragment to be attached.
                    imageTintList = ColorStateList.valueOf(requireContext().getColor(R.color.tic_tac_toe_tint))
                }
            }
        }
    }

    /**
     * The tapped view is compared with each cell, and a tap on a filled cell returns without doing
     * anything.
     */
    override fun onClick(v: View) {
        var i = 0
        var j = 0
        while (i < 3) {
            j = 0
            while (j < 3) {
                if (binding.table.getChildAt(i).let {
                        (it as TableRow).getChildAt(j).let {
                            (it as ImageView) == v
                        }
                    }
                ) {
                    if (ticTacToe.board[3 * i + j] == CellState.EMPTY) {
                        if (Logger2.isLoggable(3)) {
                            Logger2.log(3, "TicTacToeFragment.onClick(): Have clicked on index ${3 * i + j}", null)
                        }
                        // The player's mark is always drawn as a circle.
                        drawMark(3 * i + j, true)
                        ticTacToe.board[3 * i + j] = CellState.PLAYER
                        if (!ticTacToe.checkGameOver(CellState.PLAYER)) {
                            // The delayed message is only queued when the player's move did not
                            // end the game.
                            ticTacToe.handler.sendEmptyMessageDelayed(1,
                                TicTacToeGame.longDelay.inWholeMilliseconds
                            )
                        }
                        // Listeners are cleared after every accepted move, so no cell takes a tap
                        // until setCellListeners is given a listener again.
                        setCellListeners(null)
                    }
                    return
                }
                j++
            }
            i++
        }
    }
}
