package app.serialization

/** The decoder that serializers read from; the same type as io.c_2. */
typealias c_2 = io.c_2
