package app.layout

import androidx.compose.foundation.layout.ColumnScope

/**
 * The scope an onboarding scaffold draws a step's content in (app.logging.OnboardingScaffolds): the column that
 * holds the content above the step's texts.
 */
interface HelpSheetScope : ColumnScope
