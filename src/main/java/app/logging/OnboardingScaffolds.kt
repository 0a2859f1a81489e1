package app.logging

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dalnora.sync.ComposableBlock
import app.layout.HelpSheetScope
import app.ui.func.ThunkFunction
import app.ui.scaffold.HeaderScaffold
import util.FillSize

/** The scaffolds of the onboarding steps. */
object OnboardingScaffolds {
    /**
     * One onboarding step: the back button and [title] on top, then [content] (the step's illustration, drawn in
     * a HelpSheetScope; centred when [verticalArrangementContentHorizontalAlignment]), the heading [description]
     * and each of [descriptions] as a paragraph, and at the bottom the primary and the secondary action.
     */
    @Composable
    fun OnboardingScreen(
        title: String,
        content: ComposableBlock,
        description: String,
        descriptions: List<String>,
        primaryActionText: String,
        secondaryActionText: String?,
        verticalArrangementContentHorizontalAlignment: Boolean,
        onBackClick: () -> Unit,
        onPrimaryActionClick: () -> Unit,
        onSecondaryActionClick: () -> Unit,
        modifier: Modifier,
    ) {
        HeaderScaffold(
            title = title,
            headerRenderer = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = if (verticalArrangementContentHorizontalAlignment) Alignment.CenterHorizontally else Alignment.Start,
                ) {
                    val scope = object : HelpSheetScope, ColumnScope by this {}
                    content.invoke(scope, FillSize, currentComposer, 0)
                }
            },
            contentDescription = description,
            messages = descriptions,
            positiveText = primaryActionText,
            negativeText = secondaryActionText,
            dismissKeyboardOnTap = false,
            onBackClick = thunk(onBackClick),
            onPositiveButtonClick = thunk(onPrimaryActionClick),
            onNegativeButtonClick = thunk(onSecondaryActionClick),
            modifier = modifier,
        )
    }

    private fun thunk(action: () -> Unit) = object : ThunkFunction<Unit> {
        override fun invoke() = action()
    }
}
