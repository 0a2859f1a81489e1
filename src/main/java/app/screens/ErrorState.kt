/*
 * Wraps a LoadError as a LocatedDeviceInfo whose equality, hash and text all come from that error
 * alone.
 */
package app.screens

class ErrorState(val error: LoadError) : LocatedDeviceInfo {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false

        // Two instances holding equal errors are equal, which matches the hashCode below.
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "Error(error=$error)"
    }
}
