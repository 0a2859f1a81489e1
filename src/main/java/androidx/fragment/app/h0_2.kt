package androidx.fragment.app

/**
 * The base of the app's fragment-hosting activities: a FragmentActivity.
 */
open class h0_2 : FragmentActivity()
