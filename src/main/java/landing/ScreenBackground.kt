package landing

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme2.AppColorLocals
import app.theme2.DalnoraColors
import app.theme2.LocalDalnoraColors

/** Fills the element with the theme's screen background (AppColorLocals.screenBackground). */
@Composable
fun Modifier.screenBackground(): Modifier =
    background(Color(AppColorLocals.screenBackground(LocalDalnoraColors.current as DalnoraColors).toULong()))
