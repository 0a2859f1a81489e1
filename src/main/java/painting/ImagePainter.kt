package painting

import androidx.compose.ui.graphics.painter.Painter

/** Something that draws an image (a Compose Painter: a vector or bitmap drawable). */
typealias ImagePainter = Painter
