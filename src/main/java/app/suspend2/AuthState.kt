package app.suspend2

/** The ring demonstration before the dalnora's look (colours, product) has been read. */
object AuthState : ResultTag
