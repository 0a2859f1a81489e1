package app.dalnora.sync

/** A composable lambda held outside composition, under the name the onboarding screens use. */
typealias ComposableBlock = SubprocessContent
