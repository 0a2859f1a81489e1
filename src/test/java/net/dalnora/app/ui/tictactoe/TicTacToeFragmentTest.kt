package net.dalnora.app.ui.tictactoe

import android.os.Looper
import android.widget.ImageView
import android.widget.TableRow
import androidx.fragment.app.FragmentActivity
import app.tictactoe.Mark
import app.tictactoe.TicTacToeGame
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TicTacToeFragmentTest {

    private lateinit var fragment: TicTacToeFragment

    @Before
    fun showGame() {
        TicTacToeGame.playerWins = 0
        TicTacToeGame.computerWins = 0
        TicTacToeGame.ties = 0
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = TicTacToeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    private fun cell(index: Int) =
        (fragment.binding.table.getChildAt(index / 3) as TableRow).getChildAt(index % 3) as ImageView

    private fun marks() = (0 until 9).count { cell(it).drawable != null }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun computerOpensThenAnswersThePlayersMove() {
        idle(200)
        assertEquals(1, marks())
        val empty = (0 until 9).first { cell(it).drawable == null }
        cell(empty).performClick()
        assertEquals(2, marks())
        idle(500)
        assertEquals(3, marks())
    }

    @Test
    fun computerCompletesItsOwnLineBeforeBlockingAndTheLossIsCounted() {
        idle(200)
        val game = TicTacToeGame(false, fragment)
        game.board.fill(Mark.EMPTY)
        game.board[0] = Mark.COMPUTER
        game.board[1] = Mark.COMPUTER
        game.board[3] = Mark.PLAYER
        game.board[4] = Mark.PLAYER
        game.handler.removeCallbacksAndMessages(null)
        game.handler.sendEmptyMessage(1)
        idle(0)
        assertEquals(Mark.COMPUTER, game.board[2])
        assertEquals(Mark.EMPTY, game.board[5])
        assertEquals("1", fragment.binding.cvLoss.text.toString())
        assertNotNull(fragment.pendingRestart)
    }

    @Test
    fun fullBoardWithoutALineIsATie() {
        idle(200)
        val game = TicTacToeGame(true, fragment)
        val p = Mark.PLAYER
        val c = Mark.COMPUTER
        arrayOf(p, c, p, p, c, c, c, p, p).copyInto(game.board)
        assertEquals(true, game.checkGameOver(p))
        assertEquals(1, TicTacToeGame.ties)
        assertEquals("1", fragment.binding.cvTie.text.toString())
    }
}
