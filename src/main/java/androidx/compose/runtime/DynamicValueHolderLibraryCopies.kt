// A copy of a Compose runtime internal that no code of the program calls; left out of the build, because in the
// build it would stand in for the library's own class of the same name (whose constructor differs) and break Compose.
package androidx.compose.runtime

class DynamicValueHolder(val state: a1_2) : l3_2
{
    override fun a(context: q1_2): Any?
    {
        // The context is ignored; each call reads the state's current value.
        return state.value
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is DynamicValueHolder) return false
        // Equality and hashCode depend only on state, so holders of the same state are equal.
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int
    {
        return state.hashCode()
    }

    override fun toString(): String
    {
        return "DynamicValueHolder(state=$state)"
    }
}
