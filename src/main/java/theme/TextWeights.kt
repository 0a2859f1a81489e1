package theme

import androidx.compose.ui.text.TextStyle
import app.theme2.DalnoraTypography2

/** The style in bold, as the program's screens import it (DalnoraTypography2.emphasized). */
fun bold(style: TextStyle): TextStyle = DalnoraTypography2.emphasized(style)

/** The style in regular weight, as the program's screens import it (DalnoraTypography2.regular). */
fun regular(style: TextStyle): TextStyle = DalnoraTypography2.regular(style)
