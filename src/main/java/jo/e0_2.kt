package jo

/**
 * A serializer written in the generated form: besides writing and reading T it lists the
 * serializers of its elements (c), in the order of the descriptor's element indices.
 */
interface e0_2<T> : fo.b_2<T> {
    fun c(): Array<fo.b_2<*>>
}
