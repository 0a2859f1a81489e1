package app.viewmodel.dalnora

/**
 * State of the choose-tag screen that ChooseTagHandler kind 0 observes: a ChooseTagResult builds the
 * tag list, AuthCallback closes the dialog.
 */
internal sealed class ChooseTagState

/** Closes the choose-tag dialog without building the list. */
internal data object AuthCallback : ChooseTagState()
