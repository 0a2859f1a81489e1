package app.animation

/**
 * The layout modifier a weighted child keeps next to its weight (app.layout.ValueHolder). No file
 * reads a member of it, so it declares none.
 */
interface AnimatedState
