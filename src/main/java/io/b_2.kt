package io

/** Writes the elements of one structure; a ends the structure. */
interface b_2 {
    fun a(descriptor: ho.g_2)
}
