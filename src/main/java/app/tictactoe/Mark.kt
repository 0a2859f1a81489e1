package app.tictactoe

/** What a cell of the board holds, and the outcome of a game (DRAW when nobody wins). */
enum class Mark {
    EMPTY,
    PLAYER,
    COMPUTER,
    DRAW,
}
