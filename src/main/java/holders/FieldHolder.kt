package holders

/**
 * Up to four values that one listener or view section works with (a binding, the screen behind
 * it, a context, a popup menu, ...); which slot holds what is the user's choice.
 */
class FieldHolder(
    var first: Any? = null,
    var second: Any? = null,
    var third: Any? = null,
    var fourth: Any? = null,
)
