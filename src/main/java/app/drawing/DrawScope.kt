package app.drawing

/** The program's name for the Compose draw scope. */
typealias DrawScope = androidx.compose.ui.graphics.drawscope.DrawScope
