package s3

import androidx.compose.ui.Modifier

/** The empty modifier that modifier chains start from. */
object p_2 {
    @JvmField
    val X: Modifier = Modifier
}
