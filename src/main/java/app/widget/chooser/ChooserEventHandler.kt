package app.widget.chooser

import app.ui.func.UnaryFunction
import deviceinfo.DalnoraInfoWithIcon

/** Called with the dalnora the user taps in the widget chooser's list. */
fun interface ChooserEventHandler : UnaryFunction<DalnoraInfoWithIcon, Unit>
