package composition

/** A composable lambda held outside composition, under the name the privacy screen uses. */
typealias ComposableLambdaInternal = app.dalnora.sync.SubprocessContent
