package com.google.android.gms.cloudmessaging

import android.os.Handler
import android.os.Message
import android.view.View
import app.tictactoe.Mark
import app.tictactoe.TicTacToeGame

/**
 * Message callback of the program's handlers, one behaviour per kind.
 *
 * Kind 4 plays the computer's side of a [TicTacToeGame]: message 2 starts a game (the player gets
 * the board when moving first, else the computer moves), message 1 makes the computer's move.
 */
class l(@JvmField val owner: Any, @JvmField val kind: Int) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        when (kind) {
            4 -> {
                val game = owner as TicTacToeGame
                when (msg.what) {
                    1 -> {
                        computerMove(game)
                        return true
                    }
                    2 -> {
                        if (game.playerFirst) {
                            game.fragment.setCellListeners(game.fragment as View.OnClickListener)
                        } else {
                            computerMove(game)
                        }
                        return true
                    }
                }
                return false
            }
        }
        return false
    }

    /**
     * Completes a line of its own when it can, else blocks a line of the player's, else takes a
     * random empty cell. The player gets the board back unless the move ended the game.
     */
    private fun computerMove(game: TicTacToeGame) {
        var index = findLineMove(game, Mark.COMPUTER)
        if (index == -1) index = findLineMove(game, Mark.PLAYER)
        if (index == -1) {
            val empty = game.board.indices.filter { game.board[it] == Mark.EMPTY }
            if (empty.isEmpty()) return
            index = empty[game.random.nextInt(empty.size)]
        }
        game.fragment.drawMark(index, false)
        game.board[index] = Mark.COMPUTER
        if (!game.checkGameOver(Mark.COMPUTER)) {
            game.fragment.setCellListeners(game.fragment as View.OnClickListener)
        }
    }

    private fun findLineMove(game: TicTacToeGame, mark: Mark): Int {
        var index = game.findRowMove(mark)
        if (index == -1) index = game.findColumnMove(mark)
        if (index == -1) index = game.findDiagonalMove(mark)
        return index
    }
}
