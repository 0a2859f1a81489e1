package app.config2

/**
 * State before the dalnora's details, colour and icon have loaded.
 */
object InitialState : BaseConfig
