/*
 * Plays rounds of tic-tac-toe on a nine-cell board indexed row by row, where index = row*3 +
 * column. The find helpers return a cell that would complete a line for a mark. checkGameOver
 * spots a win or a full board and hands the outcome to recordResult. recordResult updates the
 * companion totals, shows them through the fragment's binding and posts the next game on the
 * fragment's handler.
 */
package app.tictactoe

import android.os.Handler
import android.os.Looper
import com.google.android.gms.cloudmessaging.l
import net.dalnora.app.ui.tictactoe.TicTacToeFragment
import java.util.Random
import kotlin.time.Duration.Companion.milliseconds

class TicTacToeGame(firstPlayer: Boolean, tttFragment: TicTacToeFragment) {
    val playerFirst = firstPlayer
    val fragment = tttFragment
    /**
     * Index 4 is the centre, and cells 0,4,8 and 2,4,6 are the two diagonals.
     */
    val board = Array(9) { Mark.EMPTY }
    val random = Random()
    /**
     * Bound to the main looper, so its messages are handled on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper(), l(this, 4))

    fun recordResult(result: Mark) {
        val nextPlayerFirst: Boolean
        // The winner does not open the next game: a player win gives the computer the first move,
        // and a computer win gives it to the player. A draw swaps whoever started this one, for
        // example playerFirst=true gives the computer the first move.
        when (result) {
            Mark.PLAYER -> { playerWins++; nextPlayerFirst = false }
            Mark.COMPUTER -> { computerWins++; nextPlayerFirst = true }
            else -> { ties++; nextPlayerFirst = !playerFirst }
        }

        // Only the counter that changed is redrawn, and it shows the companion total, which
        // carries over between TicTacToeGame instances.
        when (result) {
            Mark.PLAYER -> { fragment.binding.cvWin.text = playerWins.toString() }
            Mark.COMPUTER -> { fragment.binding.cvLoss.text = computerWins.toString() }
            else -> { fragment.binding.cvTie.text = ties.toString() }
        }

        // Schedule the next game on the fragment's handler
        val restart = Runnable { fragment.startGame(nextPlayerFirst) }
        fragment.handler.postDelayed(restart, TicTacToeFragment.moveDelay.inWholeMilliseconds)
        // The fragment keeps the same Runnable that the handler will run.
        fragment.pendingRestart = restart
    }

    // Cell that completes a row for [player], or -1
    fun findRowMove(player: Mark): Int {
        // i is 0, 3 and 6, the first cell of each row. Rows are scanned top to bottom and the
        // first match is returned. For example, board[3]=board[5]=player with board[4] empty
        // returns 4.
        for (i in 0..6 step 3) {
            if (board[i] == player && board[i + 1] == player && board[i + 2] == Mark.EMPTY) {
                return i + 2
            } else if (board[i] == player && board[i + 2] == player && board[i + 1] == Mark.EMPTY) {
                return i + 1
            } else if (board[i + 1] == player && board[i + 2] == player && board[i] == Mark.EMPTY) {
                return i
            }
        }

        return -1
    }

    // Cell that completes a column for [player], or -1
    fun findColumnMove(player: Mark): Int {
        // i is the top cell of a column made of i, i+3 and i+6. For example, i=1 with cells 1 and
        // 7 marked and 4 empty returns 4.
        for (i in 0..2) {
            if (board[i] == player && board[i + 3] == player && board[i + 6] == Mark.EMPTY) {
                return i + 6
            } else if (board[i] == player && board[i + 6] == player && board[i + 3] == Mark.EMPTY) {
                return i + 3
            } else if (board[i + 3] == player && board[i + 6] == player && board[i] == Mark.EMPTY) {
                return i
            }
        }

        return -1
    }

    // Cell that completes a diagonal for [player], or -1
    fun findDiagonalMove(player: Mark): Int {
        // Diagonal 0-4-8 is checked before 2-4-6, so when both can be completed the first one's
        // cell is returned.
        if (board[0] == player && board[4] == player && board[8] == Mark.EMPTY) {
            return 8
        } else if (board[0] == player && board[8] == player && board[4] == Mark.EMPTY) {
            return 4
        } else if (board[4] == player && board[8] == player && board[0] == Mark.EMPTY) {
            return 0
        }
        if (board[2] == player && board[4] == player && board[6] == Mark.EMPTY) {
            return 6
        } else if (board[2] == player && board[6] == player && board[4] == Mark.EMPTY) {
            return 4
        } else if (board[4] == player && board[6] == player && board[2] == Mark.EMPTY) {
            return 2
        }

        return -1
    }

    // Records a win for [currentMark] or a draw; returns whether the game is over
    fun checkGameOver(currentMark: Mark): Boolean {
        // Each variable keeps the last line found, and the result only depends on whether any of
        // them is not -1.
        var winningRow = -1
        var winningColumn = -1
        var winningDiagonal = -1
        // Stays true only if no row has an empty cell, that is, the board is full.
        var isTie = true

        for (i in 0..6 step 3) {
            if (board[i] != Mark.EMPTY && board[i] == board[i + 1] && board[i] == board[i + 2]) {
                winningRow = i / 3
            }

            if (board[i] == Mark.EMPTY || board[i + 1] == Mark.EMPTY || board[i + 2] == Mark.EMPTY) {
                isTie = false
            }
        }

        for (i in 0..2) {
            if (board[i] != Mark.EMPTY && board[i] == board[i + 3] && board[i] == board[i + 6]) {
                winningColumn = i
            }
        }

        if (board[0] != Mark.EMPTY && board[0] == board[4] && board[0] == board[8]) {
            winningDiagonal = 0
        } else if (board[2] != Mark.EMPTY && board[2] == board[4] && board[2] == board[6]) {
            winningDiagonal = 1
        }

        // A win is tested before the full board, so a last move that fills the board and completes
        // a line counts as a win. The credit goes to currentMark, so callers pass the mark that
        // just moved.
        return if (winningRow != -1 || winningColumn != -1 || winningDiagonal != -1) {
            recordResult(currentMark)
            true
        } else if (isTie) {
            recordResult(Mark.DRAW)
            true
        } else {
            false
        }
    }

    init {
        // Sends message code 2 to the main handler 200 ms after construction.
        handler.sendEmptyMessageDelayed(2, shortDelay.inWholeMilliseconds)
    }

    companion object {
        /**
         * These are companion fields, so every game instance shares and adds to the same totals.
         */
        var playerWins = 0
        var computerWins = 0
        var ties = 0
        val shortDelay = 200.milliseconds // 0.2 seconds
        val longDelay = 500.milliseconds // 0.5 seconds
    }
}
