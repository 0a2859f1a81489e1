package app.destination

/** The landing's Log in: the onboarding graph moves on to the e-mail sign-in (app.flow2.ContinueAction). */
typealias LoginNavigationAction = app.flow2.ContinueAction
