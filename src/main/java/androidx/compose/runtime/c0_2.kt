@file:JvmName("C0_2")

package androidx.compose.runtime

/**
 * A composition local whose value, where no provider sets one, comes from [defaultFactory]. Readers
 * take it with s.j(local); it tracks changes like Compose's compositionLocalOf.
 */
fun c0_2(defaultFactory: () -> Any?): ProvidableCompositionLocal<Any?> =
    compositionLocalOf(defaultFactory = defaultFactory)
