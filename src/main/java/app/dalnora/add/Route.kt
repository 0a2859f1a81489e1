package app.dalnora.add

/**
 * A destination of the add-a-tracker navigation graph; each implementation is serializable and
 * carries the arguments of its screen.
 */
interface Route
