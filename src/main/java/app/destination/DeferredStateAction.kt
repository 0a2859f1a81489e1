package app.destination

/** The landing's Start: the onboarding graph moves on to the account setup (app.flow2.ContinueAction). */
typealias DeferredStateAction = app.flow2.ContinueAction
