package c50

/** A stateless singleton of the component (id 53), built with no arguments. */
class LocalStateHolder
