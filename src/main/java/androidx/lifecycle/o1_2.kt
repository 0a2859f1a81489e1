package androidx.lifecycle

/** The store that keeps an owner's view models across configuration changes. */
typealias o1_2 = ViewModelStore
