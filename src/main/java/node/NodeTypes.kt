package node

/** A setter applied to a layout node while it is emitted: (node, value). */
typealias NodeSetter = Function2<*, *, *>

/** A block run once on a new layout node: (node). */
typealias NodeInitializer = Function1<*, *>
