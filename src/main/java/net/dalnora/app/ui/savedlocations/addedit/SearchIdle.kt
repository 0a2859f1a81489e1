package net.dalnora.app.ui.savedlocations.addedit

/** No place search running and no results shown; the search's initial state. */
data object SearchIdle : AddOrEditStateBase()
