package uimodifier

import androidx.compose.runtime.s
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import util.VerticalAlignment

/** The program's name for a Compose Modifier. */
typealias UiModifier = Modifier

/** The place of a child in a box. */
typealias BoxAlignment = Alignment

/** The place of a child across a column. */
typealias HorizontalAlignment = Alignment.Horizontal

/** The empty modifier, start of every modifier chain. */
object EmptyModifier {
    @JvmField
    val Empty: Modifier = Modifier
}

/** The alignments the program's layouts use. */
object Alignments {
    @JvmField
    val topStart: Alignment = Alignment.TopStart

    @JvmField
    val center: Alignment = Alignment.Center

    @JvmField
    val bottomCenter: Alignment = Alignment.BottomCenter

    @JvmField
    val start: Alignment.Horizontal = Alignment.Start

    @JvmField
    val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally

    @JvmField
    val top: Alignment.Vertical = Alignment.Top

    /** Centred vertically: bias 0. */
    @JvmField
    val centerVertically: VerticalAlignment = VerticalAlignment(0f)
}

/** Resolves composed modifiers of a chain in the current composition, before a node gets it. */
object ModifierMaterializer {
    @JvmStatic
    fun materialize(composer: s, modifier: Modifier): Modifier = composer.composer.materialize(modifier)
}

/** Marks the box that hosts the snackbars; adds nothing to layout or drawing. */
class HostElement : Modifier.Element
