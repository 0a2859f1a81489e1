package widgetchooser

import deviceinfo.DalnoraInfoWithIcon

/**
 * What the widget chooser shows: the dalnoras to choose from, or an error in their place.
 */
open class ChooserUiState(
    val chipolos: List<DalnoraInfoWithIcon> = emptyList(),
    val error: ChooserError? = null
)
