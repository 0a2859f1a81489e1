package app.core

/**
 * The object a [SuspendActionLambda] acts on. Its members (the session controller the cases
 * enable, start, refresh and stop) are read only by the cases in SuspendActionLambdaUnbuiltKinds.kt,
 * which no file builds.
 */
interface ActionHost
