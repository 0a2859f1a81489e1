/*
 * Current survey step plus a flag that, when true, dismisses the survey.
 */
package app.login

data class NpsSurveyViewState(
    val state: NpsState,
    val dismiss: Boolean,
)
