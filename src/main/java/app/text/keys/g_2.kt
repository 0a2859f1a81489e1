package app.text.keys

/** The descriptor of a serialized form; the same type as ho.g_2. */
typealias g_2 = ho.g_2
