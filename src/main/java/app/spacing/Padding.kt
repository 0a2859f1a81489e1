package app.spacing

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Padding of [all] dp on every side. */
fun paddingAll(all: Float): Modifier = Modifier.padding(all.dp)

/** Padding in dp per side; sides left out get none. */
fun padding(start: Float = 0f, top: Float = 0f, end: Float = 0f, bottom: Float = 0f): Modifier =
    Modifier.padding(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)
