/*
 * Shows a consent screen about overseas transfer, built on HeaderScaffold with a 64 dp cloud
 * illustration, two description paragraphs and Agree and Don't agree buttons wired to the given
 * callbacks. The second overload takes a composer and changed flags, wraps the first in a
 * composable lambda and invokes it directly, passing composer.composer and changed.
 */
@file:JvmName("OverseasTransferScreenKt")

package app.bririren

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.func.ThunkFunction
import app.ui.scaffold.HeaderScaffold
import net.dalnora.app.R

@Composable
internal fun OverseasTransferScreen(
    screenTitle: String,
    onAgreeClick: ThunkFunction<*>,
    onDontAgreeClick: ThunkFunction<*>,
    onBackClick: ThunkFunction<*>
) {
    // The image has no content description, so it is decorative; the scaffold's contentDescription
    // comes from the title string resource rather than from screenTitle.
    HeaderScaffold(
        title = screenTitle,
        headerRenderer = { Image(
            modifier = Modifier.size(64.dp),
            painter = painterResource(R.drawable.il_dpp_cloud),
            contentDescription = null
        ) },
        contentDescription = stringResource(R.string.BririRen_OverseasTransfer_ScreenTitle),
        messages = listOf(
            stringResource(R.string.BririRen_OverseasTransfer_Description_1),
            stringResource(R.string.BririRen_OverseasTransfer_Description_2)
        ),
        positiveText = stringResource(R.string.Action_Agree),
        negativeText = stringResource(R.string.Action_DontAgree),
        dismissKeyboardOnTap = true,
        onBackClick = onBackClick,
        onPositiveButtonClick = onAgreeClick,
        onNegativeButtonClick = onDontAgreeClick,
        modifier = Modifier.fillMaxSize()
    )
}

/** The screen as the program's lambdas call it, with their composer and changed flags. */
internal fun OverseasTransferScreen(
    screenTitle: String,
    onAgreeClick: ThunkFunction<*>,
    onDontAgreeClick: ThunkFunction<*>,
    onBackClick: ThunkFunction<*>,
    composer: androidx.compose.runtime.s,
    changed: Int,
) {
    // The cast treats the composable lambda as a two-argument function so it can be called with
    // the given composer and flags; if the lambda has another runtime shape, the invoke throws
    // ClassCastException.
    val content: @Composable () -> Unit = { OverseasTransferScreen(screenTitle, onAgreeClick, onDontAgreeClick, onBackClick) }
    @Suppress("UNCHECKED_CAST")
    (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer.composer, changed)
}
