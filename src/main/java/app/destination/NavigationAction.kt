package app.destination

/**
 * A navigation step of the onboarding graph that a screen runs when the user moves on (the age
 * check's continue and under-age outcomes, the info and log-in links). It takes no argument: the
 * graph has already captured where it leads.
 */
typealias NavigationAction = () -> Unit
